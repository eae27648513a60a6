/*
 * Holds a boolean result and a text description of it.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class ResponseDescriptionStatus {

    @Expose
    public boolean result;

    @Expose
    public String description;
}
