/*
 * Builds one OkHttp client with 20-second connect and read timeouts and three application
 * interceptors, run in the order added: logging, then the network and auth interceptor, then the
 * headers interceptor. Callers take the configured client from getClient(); the outer object
 * extends OkHttpClient but only the wrapped field carries this setup. The nested interceptor fails
 * before sending when no network is available and tags each request with a clickstream header. For
 * 200 responses whose body starts with '[', it replaces the body with the "data" string of the
 * array's first object.
 */
package app.editor.remote;

import android.content.Context;

import androidx.annotation.NonNull;

import app.analytics.ClickstreamTracker;

import com.google.gson.Gson;
import com.dratavo.common_uses.data.entity.ResponseStatus;
import com.dratavo.common_uses.DensityUtils;

import errors.NoNetworkException;

import headers.HeadersFactory;
import headers.HeadersInterceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import resources.StringRes;

/**
 * Wrapper for an ok http client
 */
public class AuthenticatedHttpClient extends OkHttpClient {

    /**
     * Used for both the connect and the read timeout, in seconds.
     */
    private static int TIMEOUT_SECONDS = 20;
    private OkHttpClient client;

    public AuthenticatedHttpClient(Context context) {
        Builder builder = new Builder();
        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // The logging interceptor is added first, so it is the outermost one and sees responses
        // after AuthInterceptor has rewritten them.
        builder.addInterceptor(createLoggingInterceptor());
        builder.addInterceptor(new AuthInterceptor(context));
        builder.addInterceptor(new HeadersInterceptor(HeadersFactory.create()));
        client = builder.build();
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
            // skip lines holding undecodable characters
            if (!message.contains("\uFFFD")) {
                HttpLoggingInterceptor.Logger.DEFAULT.log(message);
            }
        });
        // With level NONE no lines are produced, so the replacement-character filter above only
        // acts if the level is raised.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        return logging;
    }

    public OkHttpClient getClient() {
        return client;
    }

    private static class AuthInterceptor implements Interceptor {

        private final Context context;

        public AuthInterceptor(Context context) {
            this.context = context;
        }

        // unwraps a body sent as a JSON array whose first object carries the payload in "data"
        private Response parseWrappedResponse(Response originalResponse, String body) {
            // Defaults to the untouched response, so any JSON failure below leaves the caller with
            // the original body.
            Response response = originalResponse;
            try {
                JSONArray array = new JSONArray(body);
                // An empty array, a first element that is not an object, or a missing "data" key
                // all throw JSONException and fall back to the original response.
                JSONObject object = array.getJSONObject(0);
                ResponseStatus handledResponse = new Gson().fromJson(object.toString(), ResponseStatus.class);
                String bodyString = object.getString("data");
                // The new body keeps the original content type but holds only the "data" value.
                // For example, a body of [{"data":"abc"}] becomes the body abc.
                ResponseBody responseBody = ResponseBody.create(originalResponse.body().contentType(), bodyString);
                response = originalResponse.newBuilder().body(responseBody).build();
            } catch (JSONException e) {
                DensityUtils.logError(e);
            }
            return response;
        }

        /**
         * SneakyThrows lets NoNetworkException leave intercept without being declared, so the call
         * fails before any request is sent.
         */
        @SneakyThrows
        protected void checkNetwork() {
            if (!DensityUtils.isNetworkAvailable(context)) {
                String message = context.getString(StringRes.NO_NETWORK);
                throw new NoNetworkException(message);
            }
        }

        @NonNull
        public String readBody(Response response) throws IOException {
            BufferedSource source = response.body().source();
            // Requesting Long.MAX_VALUE buffers the whole body. Reading from a clone of the buffer
            // leaves the original bytes unconsumed, so the body can still be read downstream.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            return buffer.clone().readString(Charset.forName("UTF-8"));
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // The check runs before chain.proceed, so nothing reaches the network while the device
            // is offline.
            checkNetwork();
            Request request = ClickstreamTracker.getInstance(context).withStreamHeader(chain.request());
            Response originalResponse = chain.proceed(request);
            Response result = originalResponse;
            // Only status 200 is inspected; other codes, including other 2xx codes, pass through
            // unchanged.
            if (originalResponse.code() == 200) {
                String body = readBody(originalResponse);
                // The empty check keeps charAt from throwing, and only bodies starting with '['
                // are treated as wrapped.
                if (!body.isEmpty() && body.charAt(0) == '[') {
                    result = parseWrappedResponse(originalResponse, body);
                }
            }
            return result;
        }
    }
}
