/*
 * Like ResponseWithObject, but message is also untyped and need not be text.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class ResponseWithObjects {

    @Expose
    public boolean result;

    @Expose
    public Object data;

    @Expose
    public Object message;
}
