/*
 * Only a retrofit2.HttpException yields a code; any other throwable gives a null code with its
 * message. The listener is called synchronously from inside handleError.
 */
package com.dratavo.common_uses;

import android.util.Pair;

import retrofit2.HttpException;

/**
 * Turns a failed request into the HTTP code (null when the failure is not an HTTP error) and the
 * text to show. An expired session (401) is also reported to the listener, which handles it with
 * a dialog of its own instead of the text.
 */
public class ErrorHandler {

    public interface Listener {
        void onErrorDialog();
    }

    private static final int UNAUTHORIZED = 401;

    private final Listener listener;

    public ErrorHandler(Listener listener) {
        this.listener = listener;
    }

    public Pair<Integer, String> handleError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            if (code == UNAUTHORIZED) {
                // The pair is still returned after the listener runs, so on a 401 the caller gets
                // both the dialog call and the text.
                listener.onErrorDialog();
            }
            String message = httpException.message();
            // An empty reason phrase, as HTTP/2 responses have, becomes text such as "HTTP 404".
            return new Pair<>(code, message == null || message.isEmpty() ? "HTTP " + code : message);
        }
        String message = e.getMessage();
        // An IOException without a message, for example, yields "IOException".
        return new Pair<>(null, message == null || message.isEmpty() ? e.getClass().getSimpleName() : message);
    }
}
