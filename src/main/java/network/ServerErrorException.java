/*
 * Extends IOException, so I/O handlers catch it; getCode gives the status to branch on, such as
 * 404 or 500.
 */
package network;

import java.io.IOException;

/**
 * A failed server answer with its HTTP status code.
 */
public class ServerErrorException extends IOException {
    private final int code;

    public ServerErrorException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
