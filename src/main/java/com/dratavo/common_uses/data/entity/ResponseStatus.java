/*
 * Models a status reply with code, message and result text, or a local failure that carries a
 * Throwable. The factories empty and error build each form.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class ResponseStatus {

    @Expose
    public int code;

    @Expose
    public String message;

    @Expose
    public String result;

    private Throwable throwable;

    public ResponseStatus() {
    }

    public ResponseStatus(final int code, final String message) {
        this.code = code;
        this.message = message;
    }

    public ResponseStatus(final Throwable throwable) {
        this.throwable = throwable;
    }

    public static ResponseStatus empty() {
        return new ResponseStatus(0, "");
    }

    public static ResponseStatus error(final Throwable throwable) {
        return new ResponseStatus(throwable);
    }

    /**
     * Checks only throwable. A reply with any code or result text counts as successful unless it
     * was built from a Throwable.
     */
    public boolean isSuccesfull() {
        return throwable == null;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
