/*
 * Gives typed access to a layout rooted in a FrameLayout that holds a review button and a skip
 * text view. Inflating goes through the three-argument inflate, which creates the tree and calls
 * bind; bind checks the button first and the text view second, then stores both with the root in
 * an immutable binding.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class LikeLtfBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnReview;

    @NonNull
    public final TextView tvSkip;

    @NonNull
    public static LikeLtfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LikeLtfBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while not attaching lets the root receive layout params from that parent;
        // the single-argument overload passes null, so the root's layout attributes then get no
        // parent to resolve against.
        View root = inflater.inflate(LayoutIds.likeLtf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private LikeLtfBinding(@NonNull FrameLayout rootView, @NonNull Button btnReview,
            @NonNull TextView tvSkip) {
        this.rootView = rootView;
        this.btnReview = btnReview;
        this.tvSkip = tvSkip;
    }

    @NonNull
    public static LikeLtfBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.btnReview;
            Button btnReview = ViewBindings.findChildViewById(rootView, id);
            if (btnReview == null) {
                break missingId;
            }

            id = ViewIds.tvSkip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            return new LikeLtfBinding((FrameLayout) rootView, btnReview, tvSkip);
        }
        // Reached only through a break, so id holds the first ID that was not found, btnReview's
        // before tvSkip's; the failure is reported as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
