/*
 * Robolectric shadow that replaces the static parseResult, which a web chrome client calls to turn
 * a chooser's result into the Uri array its callback gets. Only a RESULT_OK result that carries a
 * data Uri yields an array, holding exactly that one Uri. Any other result gives null.
 */
package com.dratavo.editor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in, for WebSiteTest only, for the device's WebView provider behind
 * FileChooserParams.parseResult (Robolectric has no WebView provider): a picked file's Uri as a
 * one-element array, nothing when cancelled or nothing was picked.
 */
@Implements(WebChromeClient.FileChooserParams.class)
public class ShadowFileChooserParams {

    @Implementation
    protected static Uri[] parseResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        return new Uri[] {data.getData()};
    }
}
