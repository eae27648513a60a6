/*
 * Placed item pairing a SignatureToolTemplate with SignatureContent, plus an sid, a visibility
 * flag and a local picture path.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.dratavo.common_uses.data.entity.editor.SignatureToolTemplate;

import app.model.PlacedItem;

import com.google.gson.annotations.Expose;

import java.io.File;

public class SignatureElement extends PlacedItem<SignatureToolTemplate, SignatureContent> {
    @Expose
    public String sid;
    @Expose
    public boolean visible;
    @Expose
    public String pictureFilePath;

    @Override
    public void createNewContent() {
        content = new SignatureContent();
        // Creating content deletes any existing picture file and clears its path.
        if (pictureFilePath != null) {
            File file = new File(pictureFilePath);
            file.delete();
            pictureFilePath = null;
        }
    }
}
