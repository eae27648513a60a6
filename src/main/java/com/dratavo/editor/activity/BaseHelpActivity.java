/*
 * Reads the project id, client id and fillable-help flag from the launching intent's extras in
 * onCreate, so subclasses can use them once super.onCreate returns. It also builds the local asset
 * URL of the help page.
 */
package com.dratavo.editor.activity;

import android.content.Context;
import android.os.Bundle;

import com.dratavo.common_uses.DensityUtils;
import com.dratavo.common_uses.mvp_base.BaseActivity;

import helpers.ActivityHelper;

/**
 * Abstract base class for editor help activities
 *
 * @see EditorHelpActivityPort
 */
public abstract class BaseHelpActivity extends BaseActivity {

    protected String projectId;
    protected String clientId;
    protected boolean fillableHelp;

    protected void closeHelp() {
        ActivityHelper.close(BaseHelpActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras() is dereferenced directly, so the intent must carry extras; a missing key
        // gives a null string or false.
        projectId = getIntent().getExtras().getString("project_id_key");
        clientId = getIntent().getExtras().getString("client_id_key");
        fillableHelp = getIntent().getExtras().getBoolean("fillable_help_key");
    }

    /**
     * Build help url
     *
     * @param fillable flag. If true - generate fillable form help url otherwise not fillable form help url
     * @param context context used to pick the asset folder
     * @return help url
     */
    public static String buildHelpUrl(boolean fillable, Context context) {
        // Both pages sit in the same asset folder chosen by DensityUtils; fillable selects the v2
        // page, otherwise the v1 page is used.
        if (fillable) {
            return "file:///android_asset/editor_help/" + DensityUtils.getAssetFolder(context) + "/editor-help-v2-pdf-filler.html";
        }
        return "file:///android_asset/editor_help/" + DensityUtils.getAssetFolder(context) + "/editor-help-v1-pdf-filler.html";
    }

}
