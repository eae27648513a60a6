/*
 * Builds the OkHttp client used for API calls, with 20-second connect and read timeouts, a
 * caller-supplied logging interceptor and an interceptor that rewrites array-shaped replies. Each
 * request first passes a connectivity check that fails before anything is sent when the device is
 * offline. A 200 reply whose body starts with '[' is replaced by the "data" string of the array's
 * first object, so downstream converters see only that inner payload. Any parse failure leaves the
 * reply untouched. Callers must take the configured client from getHttpClient.
 */
package api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dratavo.common_uses.data.entity.ResponseStatus;
import com.dratavo.common_uses.DensityUtils;
import com.dratavo.singleform.SingleFormApplication;

import errors.NoNetworkException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringRes;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.BufferedSource;

public class ApiClient extends OkHttpClient {

    /**
     * Both timeouts use this value. It is static and non-final, so a change affects only clients
     * built afterwards.
     */
    private static int TIMEOUT_SECONDS = 20;
    private OkHttpClient client;

    public ApiClient(HttpLoggingInterceptor interceptor) {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        httpBuilder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // Application interceptors run in the order they are added. The logging interceptor
        // therefore wraps the array rewriter and logs the response after it has been rewritten.
        httpBuilder.addInterceptor(interceptor);
        httpBuilder.addInterceptor(new JsonArrayInterceptor());
        client = httpBuilder.build();
    }

    /**
     * The ApiClient object itself comes from OkHttpClient's default constructor, so only this
     * instance carries the timeouts and interceptors.
     */
    public OkHttpClient getHttpClient() {
        return client;
    }

    private static class JsonArrayInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Response response;
            // Runs before proceed, so no request goes out while offline.
            checkNetwork();
            response = chain.proceed(chain.request());
            // Only exactly 200 is inspected; any other code, including other 2xx codes, passes
            // through unchanged.
            if (response.code() == 200) {
                final String body = readBody(response);
                if (!body.isEmpty() && body.charAt(0) == '[') {
                    response = parseJsonResponse(response, body);
                }
            }
            return response;
        }

        protected void checkNetwork() {
            try {
                Context context = SingleFormApplication.getAppContext();
                if (!DensityUtils.isNetworkConnected(context)) {
                    String error = context.getString(StringRes.no_connection_error);
                    throw new NoNetworkException(error);
                }
            } catch (Throwable throwable) {
                // The no-network error, like any other throwable, leaves unwrapped even though
                // intercept declares only IOException.
                throw sneakyThrow(throwable);
            }
        }

        // Reads the body from a copy of the buffer so the response can still be consumed.
        @NonNull
        public String readBody(Response response) throws IOException {
            BufferedSource source = response.body().source();
            // Asks for every byte up to the end of the stream, so the full body is held in memory
            // before it is copied.
            source.request(Long.MAX_VALUE);
            return source.getBuffer().clone().readString(Charset.forName("UTF-8"));
        }

        // Replaces an array-shaped response with the "data" field of its first element.
        private Response parseJsonResponse(Response response, String body) {
            try {
                JSONArray responseBody = new JSONArray(body);
                // An empty array or a non-object element throws JSONException, which keeps the
                // original response.
                JSONObject obj = responseBody.getJSONObject(0);
                Gson gson = new Gson();
                ResponseStatus responseStatus = gson.fromJson(obj.toString(),
                        ResponseStatus.class);
                // A first object with no "data" key throws JSONException here, so the original
                // response is returned.
                String json = obj.getString("data");
                // Keeps the original content type; for the reply [{"data":"{\"a\":1}"}] the new
                // body is {"a":1}.
                ResponseBody responseBodyWraper = ResponseBody.create(response.body().contentType(), json);
                response = response.newBuilder().body(responseBodyWraper).build();
            } catch (JSONException e) {
                DensityUtils.logException(e);
            }
            return response;
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is erased and never checked, so the original throwable propagates as it is.
            // Declaring a RuntimeException return lets callers write throw sneakyThrow(...).
            throw (T) thrown;
        }
    }
}
