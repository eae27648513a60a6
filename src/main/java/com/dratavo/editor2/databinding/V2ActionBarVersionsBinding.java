/*
 * Binds a layout whose RelativeLayout root must contain one Button with ID close_btn, exposed as
 * closeBtn. Both inflate overloads delegate to bind.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.editor2.R;

public final class V2ActionBarVersionsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button closeBtn;

    private V2ActionBarVersionsBinding(@NonNull RelativeLayout rootView, @NonNull Button closeBtn) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static V2ActionBarVersionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V2ActionBarVersionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.v2_action_bar_versions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V2ActionBarVersionsBinding bind(@NonNull View rootView) {
        // With a single required child, one check replaces the labeled block used for layouts with
        // many children.
        int id = R.id.close_btn;
        Button closeBtn = ViewBindings.findChildViewById(rootView, id);
        if (closeBtn == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after the button is found, so a missing close_btn is reported
        // before a root of another class could fail.
        return new V2ActionBarVersionsBinding((RelativeLayout) rootView, closeBtn);
    }
}
