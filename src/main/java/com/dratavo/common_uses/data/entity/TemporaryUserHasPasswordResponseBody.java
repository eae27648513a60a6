/*
 * Carries one boolean, has, read from the JSON key of that name.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class TemporaryUserHasPasswordResponseBody {

    @Expose
    public boolean has;
}
