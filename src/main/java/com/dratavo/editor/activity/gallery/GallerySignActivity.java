package com.dratavo.editor.activity.gallery;

import app.sign.screens.SignBaseActivity;
import signing.SignKind;

/**
 * The sign screen for signature and initials tools. ToolViewUtils starts it for result (request
 * 190) with the tool's DocumentMetadata in the DATA extra; SignBaseActivity does the rest.
 */
public class GallerySignActivity extends SignBaseActivity {

    @Override
    public SignKind createSignDataSource() {
        return SignKind.SIGN;
    }
}
