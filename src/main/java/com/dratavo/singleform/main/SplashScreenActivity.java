/*
 * Starts either MainActivityNewDesign or MainActivity, as DensityUtils.isNewDesign decides, with
 * request code 100. It finishes when that activity returns RESULT_CANCELED, for any request code.
 * When recreated from a saved state, it finishes at once instead of launching a second copy.
 */
package com.dratavo.singleform.main;

import android.content.Intent;
import android.os.Bundle;

import com.dratavo.common_uses.DensityUtils;
import com.dratavo.singleform.main_new.MainActivityNewDesign;

public class SplashScreenActivity extends com.dratavo.common_uses.mvp_base.BaseActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(DensityUtils.createIntent(this, DensityUtils.isNewDesign(this) ? MainActivityNewDesign.class : MainActivity.class), 100);
        } else {
            finish();
        }
    }

}
