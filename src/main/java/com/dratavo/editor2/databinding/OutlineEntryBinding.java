/*
 * Binds an outline entry row: a RelativeLayout root with page and title text views. Inflation
 * creates the tree and delegates to bind, which finds page, then title, beneath the root and
 * builds the binding only if both are present; otherwise it throws naming the first missing one.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class OutlineEntryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView page;

    @NonNull
    public final TextView title;

    @NonNull
    public static OutlineEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OutlineEntryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated detached so the method can return the layout root in every case,
        // adding it to parent afterwards only on request.
        View root = inflater.inflate(LayoutIds.outlineEntry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    private OutlineEntryBinding(@NonNull RelativeLayout rootView, @NonNull TextView page,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.page = page;
        this.title = title;
    }

    @NonNull
    public static OutlineEntryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.page;
            TextView page = ViewBindings.findChildViewById(rootView, id);
            if (page == null) {
                break missingId;
            }

            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new OutlineEntryBinding((RelativeLayout) rootView, page, title);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message,
        // so a missing title view yields a message naming the title ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
