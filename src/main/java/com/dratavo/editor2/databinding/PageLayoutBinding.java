/*
 * Binds a layout whose FrameLayout root wraps a single PageLayout view. The inflate overloads
 * create the tree and hand it to bind, which requires the PageLayout child under the root and
 * otherwise throws with its resource name.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dratavo.editor.widget.pagelayout.PageLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class PageLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PageLayout pageView;

    @NonNull
    public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached keeps the return value the FrameLayout root, which bind casts;
        // attachment to parent is done afterwards only when requested.
        View root = inflater.inflate(LayoutIds.pageLayout, parent, false);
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

    private PageLayoutBinding(@NonNull FrameLayout rootView, @NonNull PageLayout pageView) {
        this.rootView = rootView;
        this.pageView = pageView;
    }

    @NonNull
    public static PageLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.pageView;
            // findChildViewById skips the root itself, so pageView must be a descendant of the
            // FrameLayout, and the assignment throws ClassCastException if the found view is not a
            // PageLayout.
            PageLayout pageView = ViewBindings.findChildViewById(rootView, id);
            if (pageView == null) {
                break missingId;
            }

            return new PageLayoutBinding((FrameLayout) rootView, pageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
