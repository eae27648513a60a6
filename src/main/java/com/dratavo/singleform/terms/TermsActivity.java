/*
 * Lists the terms entries in a vertical RecyclerView backed by TermsAdapter, with a divider drawn
 * between rows, and closes when the close button is pressed.
 */
package com.dratavo.singleform.terms;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavo.common_uses.DensityUtils;
import com.dratavo.common_uses.EditorDialogs;
import com.dratavo.singleform.databinding.ActivityTermsBinding;

import com.dratavo.common_uses.mvp_base.BaseActivity;

public class TermsActivity extends BaseActivity {

    private ActivityTermsBinding binding;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    public static void launch(Context context) {
        // Builds the intent through DensityUtils.createIntent and starts it from the given
        // context.
        context.startActivity(DensityUtils.createIntent(context, TermsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTermsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.termsRecyclerview.setLayoutManager(layoutManager);
        binding.termsRecyclerview.setAdapter(new TermsAdapter(this));
        // The divider orientation comes from the layout manager, so it matches the vertical list.
        DividerItemDecoration decoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        Drawable divider = ContextCompat.getDrawable(this, EditorDialogs.divider);
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        if (divider != null) {
            decoration.setDrawable(divider);
        }
        binding.termsRecyclerview.addItemDecoration(decoration);
        // The close button behaves like the back button.
        binding.close.setOnClickListener(this::onBackClicked);
    }
}
