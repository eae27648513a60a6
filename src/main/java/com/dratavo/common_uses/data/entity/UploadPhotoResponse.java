/*
 * Carries a string sid and a boolean result that Gson reads from a JSON reply.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class UploadPhotoResponse {

    @Expose
    public String sid;
    @Expose
    public boolean result;
}
