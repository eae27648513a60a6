/*
 * Unchecked, so it can leave an Rx callable; SessionUtils.requestData throws it for a non-success
 * HTTP status.
 */
package com.dratavo.common_uses;

/**
 * A failure the shared code reports with a message of its own.
 */
public class CommonUsesException extends RuntimeException {
    public CommonUsesException(String message) {
        super(message);
    }
}
