/*
 * Wraps the revisions JSON array, which stays null when the key is absent.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

public class RevisionsResponse {

    @Expose
    public Revision[] revisions;

}
