/*
 * Holds a boolean result and a message parsed from a JSON array of untyped values.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class AddEmptyPagesResponse {

    @Expose
    public boolean result;

    @Expose
    public Object[] message;
}
