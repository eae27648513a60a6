/*
 * Holds a copy result flag, the new project's id as text, and a redirect URL.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class CopyProjectResponse {

    @Expose
    public boolean result;
    @Expose
    public String new_project_id;
    @Expose
    public String redirectUrl;

}
