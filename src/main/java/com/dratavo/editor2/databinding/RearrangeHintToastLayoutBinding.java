/*
 * Binds a layout consisting of a FrameLayout root with no child views referenced by ID. Inflating
 * creates the root and passes it to bind, which only checks for null and casts it.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import resources.LayoutIds;

public final class RearrangeHintToastLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public static RearrangeHintToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RearrangeHintToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.rearrangeHintToastLayout, parent, false);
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

    /**
     * The binding stores nothing but the root, so getRoot is its only access to the layout.
     */
    private RearrangeHintToastLayoutBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static RearrangeHintToastLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than FrameLayout fails this cast with ClassCastException.
        return new RearrangeHintToastLayoutBinding((FrameLayout) rootView);
    }
}
