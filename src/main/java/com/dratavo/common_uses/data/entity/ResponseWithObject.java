/*
 * Untyped reply in which Gson parses data into generic maps, lists, numbers or strings.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class ResponseWithObject {

    @Expose
    public boolean result;

    @Expose
    public Object data;

    @Expose
    public String message;
}
