/*
 * Being an IOException, it fails a request the same way other I/O errors do, so existing I/O
 * handlers catch it.
 */
package errors;

import java.io.IOException;

/**
 * Thrown by the HTTP clients before a request when the device has no connection.
 */
public class NoNetworkException extends IOException {
    public NoNetworkException(String message) {
        super(message);
    }
}
