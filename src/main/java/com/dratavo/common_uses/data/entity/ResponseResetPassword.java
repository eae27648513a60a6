/*
 * Adds a login string to ResponseStatus and inherits its throwable-based success check.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class ResponseResetPassword extends ResponseStatus {

    @Expose
    public String login;
}
