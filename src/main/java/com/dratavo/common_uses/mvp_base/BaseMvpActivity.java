package com.dratavo.common_uses.mvp_base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's presenter-driven screens.
 */
public class BaseMvpActivity extends AppCompatActivity {
}
