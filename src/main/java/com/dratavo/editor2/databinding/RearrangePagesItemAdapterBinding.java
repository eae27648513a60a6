/*
 * Binds a rearrange-pages item layout: a FrameLayout root containing a PreviewPageView and a
 * TextView for position. The inflate overloads build the tree and delegate to bind, which finds
 * page first and position second beneath the root and creates the binding only when both exist.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratavo.editor.widget.overlaylayout.PreviewPageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class RearrangePagesItemAdapterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PreviewPageView page;

    @NonNull
    public final TextView position;

    @NonNull
    public static RearrangePagesItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RearrangePagesItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root as the layout's FrameLayout, and parent, if
        // given, only supplies layout params until the optional addView below.
        View root = inflater.inflate(LayoutIds.rearrangePagesItemAdapter, parent, false);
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

    private RearrangePagesItemAdapterBinding(@NonNull FrameLayout rootView,
            @NonNull PreviewPageView page, @NonNull TextView position) {
        this.rootView = rootView;
        this.page = page;
        this.position = position;
    }

    @NonNull
    public static RearrangePagesItemAdapterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.page;
            // page is a custom PreviewPageView; if the view with this ID is of another type, the
            // assignment from the generic lookup throws ClassCastException.
            PreviewPageView page = ViewBindings.findChildViewById(rootView, id);
            if (page == null) {
                break missingId;
            }

            id = ViewIds.position;
            TextView position = ViewBindings.findChildViewById(rootView, id);
            if (position == null) {
                break missingId;
            }

            return new RearrangePagesItemAdapterBinding((FrameLayout) rootView, page, position);
        }
        // id still holds the ID of the first lookup that returned null, for example position's
        // when page was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
