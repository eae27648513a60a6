/*
 * Builds a fresh, immutable Headers value on each call, of the kind HeadersInterceptor takes to
 * fill in the headers a request lacks.
 */
package headers;

import okhttp3.Headers;

/**
 * The headers every editor API request carries besides the auth ones.
 */
public final class HeadersFactory {

    private HeadersFactory() {
    }

    /**
     * The editor API answers in JSON, so requests ask for JSON.
     */
    public static Headers create() {
        return new Headers.Builder()
                .add("Accept", "application/json")
                .build();
    }
}
