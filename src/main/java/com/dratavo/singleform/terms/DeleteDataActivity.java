/*
 * Shows the delete-data screen. onCreate inflates the view binding, turns the first "Privacy
 * Policy" in the terms text into a clickable link, and installs a custom action bar with a title
 * and a back button. linkifySpan attaches an ActionSpan that wraps openPrivacyPolicy. Clicking the
 * span runs that action, and any exception it throws is logged.
 */
package com.dratavo.singleform.terms;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.dratavo.common_uses.ColorRes;
import com.dratavo.common_uses.DensityUtils;
import com.dratavo.common_uses.StringResourceIds;
import com.dratavo.common_uses.databinding.ActivityDeleteDataBinding;
import com.dratavo.editor.activity.WebSiteActivity;
import com.dratavo.singleform.terms.TermsAdapter.TermsItem;

import com.dratavo.common_uses.mvp_base.BaseActivity;

import io.reactivex.functions.Action;

import ui.DrawableRes;
import ui.LayoutIds;
import ui.ViewIds;

public class DeleteDataActivity extends BaseActivity {

    private ActivityDeleteDataBinding binding;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeleteDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Set before spanning so the clickable span is drawn in the link colour.
        binding.termsTextview.setLinkTextColor(
                ContextCompat.getColor(this, ColorRes.linkColor));
        linkifySpan(binding.termsTextview, "Privacy Policy", this::openPrivacyPolicy);
        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            // The custom view has to be set first; the title and back-button lookups below search
            // inside it.
            supportActionBar.setCustomView(LayoutIds.toolbarLayout);
            TextView carpoolTextView = (TextView) supportActionBar.getCustomView().findViewById(ViewIds.toolbarTitle);
            supportActionBar.getCustomView().findViewById(ViewIds.toolbarBack).setOnClickListener(this::onBackClicked);
            carpoolTextView.setText(StringResourceIds.deleteDataTitle);
            ((ImageButton)supportActionBar.getCustomView().findViewById(ViewIds.toolbarBack)).setImageResource(DrawableRes.backIcon);
        }
    }

    private void linkifySpan(TextView textView, String matchText, Action action) {
        CharSequence text = textView.getText();
        String string = text.toString();
        ActionSpan span = new ActionSpan(action);
        // Only the first occurrence is linked. For "See our Privacy Policy." start is 8 and end is
        // 22.
        int start = string.indexOf(matchText);
        int end = start + matchText.length();
        // When the text is not found, start is -1 and the text is left unchanged.
        if (start == -1) return;
        // Spannable text is changed in place; other text is copied into a SpannableString and set
        // back on the view.
        if (text instanceof Spannable) {
            ((Spannable)text).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            SpannableString s = SpannableString.valueOf(text);
            s.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(s);
        }
        MovementMethod m = textView.getMovementMethod();
        // Without LinkMovementMethod, taps never reach the ClickableSpan; a method that is already
        // set is kept.
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void openPrivacyPolicy() {
        TermsItem privacyPolicyItem = TermsItem.PRIVACY_POLICY;
        String privacyPolicyUrl = getString(privacyPolicyItem.urlRes);
        // A string that does not match the web URL pattern makes the click do nothing.
        if (Patterns.WEB_URL.matcher(privacyPolicyUrl).matches()) {
            startActivity(WebSiteActivity.createIntentWithOptions(
                    this,
                    privacyPolicyUrl,
                    getString(privacyPolicyItem.titleRes),
                    DrawableRes.backIcon,
                    false
            ));
        }
    }

    /**
     * Wraps an rx Action, whose run may throw a checked Exception; onClick catches and logs it.
     */
    private class ActionSpan extends ClickableSpan {
        private Action action;

        public ActionSpan (Action action) {
            this.action = action;
        }

        @Override
        public void onClick(View textView) {
            // A null action turns the click into a no-op.
            if (action != null) {
                try {
                    action.run();
                } catch (Exception e) {
                    DensityUtils.logError(e);
                }
            }
        }
    }
}
