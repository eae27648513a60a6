/*
 * Rebuilds each request with every configured header it lacks and sends the rebuilt request down
 * the chain.
 */
package headers;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the given headers to each request that does not set them itself.
 */
public class HeadersInterceptor implements Interceptor {

    private final Headers headers;

    public HeadersInterceptor(Headers headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i);
            // Checked against the original request, so a request's own value wins: a request that
            // sets its own Accept keeps it and gets no second one. A name listed twice in headers
            // is added twice.
            if (request.header(name) == null) {
                builder.addHeader(name, headers.value(i));
            }
        }
        return chain.proceed(builder.build());
    }
}
