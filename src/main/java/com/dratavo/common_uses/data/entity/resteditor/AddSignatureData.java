/*
 * Filled by Gson; with no setter or constructor, id stays null unless the JSON carries it.
 */
package com.dratavo.common_uses.data.entity.resteditor;

import com.google.gson.annotations.Expose;

/**
 * What the editor API answers when a signature or initials was added: the id it was stored under.
 */
public class AddSignatureData {

    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
