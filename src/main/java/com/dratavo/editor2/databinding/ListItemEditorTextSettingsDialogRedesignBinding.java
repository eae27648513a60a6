/*
 * Binds a list item layout made of one TextView, exposed as both the root and tvContent. The
 * inflate overloads create the view and call bind, which needs no child lookup and simply casts
 * the given root.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import resources.LayoutIds;

public final class ListItemEditorTextSettingsDialogRedesignBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public static ListItemEditorTextSettingsDialogRedesignBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemEditorTextSettingsDialogRedesignBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false means root is the TextView itself, which the cast in
        // bind depends on; with attachToParent true the view is added to parent, which must then
        // be non-null.
        View root = inflater.inflate(LayoutIds.listItemEditorTextSettingsDialogRedesign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    private ListItemEditorTextSettingsDialogRedesignBinding(@NonNull TextView rootView,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @NonNull
    public static ListItemEditorTextSettingsDialogRedesignBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a TextView makes this cast throw ClassCastException.
        TextView tvContent = (TextView) rootView;
        return new ListItemEditorTextSettingsDialogRedesignBinding((TextView) rootView, tvContent);
    }
}
