/*
 * Static bodies for an EditorInterface host. requestData returns a deferred Observable that, on
 * subscription, runs a blocking OkHttp call on the io scheduler and emits one String or an error.
 * sendEvent flattens a map into an analytics Bundle, and openLink starts a view intent.
 */
package com.dratavo.common_uses;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Map;

import analytics.AnalyticsTracker;
import app.session.UserSessionManager;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The application's side of the editor bridge: session token, data requests, events and links.
 */
public class SessionUtils {

    /**
     * One client serves every request, so its connection pool and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static String getSessionToken(Context app) {
        return UserSessionManager.getInstance(app).getSessionHash();
    }

    /**
     * Sends body (if any) to url with the given content type, signed with the user's credentials,
     * and emits the response text.
     */
    public static Observable<String> requestData(AuthProvider app, String url, String body, String type) {
        return Observable.fromCallable(() -> {
            // Credentials are read at subscription time, so a resubscribe picks up a refreshed
            // token.
            AuthBundle auth = app.getAuthBundle();
            Request.Builder request = new Request.Builder().url(url)
                    .header("appKey", auth.getAppKey())
                    .header("token", auth.getAccessToken())
                    .header("userId", auth.getUserId());
            // A null body leaves a GET. With a body, MediaType.parse returns null for an
            // unparsable type, and the body then goes out without a content type.
            if (body != null) {
                request.post(RequestBody.create(body, MediaType.parse(type)));
            }
            // try-with-resources closes the response and returns the connection to the pool; a
            // non-2xx status becomes the Observable's error.
            try (Response response = client.newCall(request.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new CommonUsesException("HTTP " + response.code() + " for " + url);
                }
                return response.body().string();
            }
        }).subscribeOn(Schedulers.io());
    }

    public static void sendEvent(Context app, Context context, String action, Map data) {
        Bundle bundle = new Bundle();
        if (data != null) {
            // Each value becomes a string through String.valueOf, so numbers lose their type and a
            // null value becomes "null".
            for (Object key : data.keySet()) {
                bundle.putString(String.valueOf(key), String.valueOf(data.get(key)));
            }
        }
        AnalyticsTracker.getInstance(context).logEvent(action, bundle);
    }

    public static void openLink(Context app, Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // NEW_TASK lets the intent start from a non-activity context such as the Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
