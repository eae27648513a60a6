/*
 * Binds a layout that consists of a single AppCompatTextView, exposing it both as the root and as
 * tvGoToMyBox. Inflating creates that view and passes it to bind, which does no child lookup and
 * only casts the given view.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import resources.LayoutIds;

public final class ListItemDialogDoneBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView tvGoToMyBox;

    @NonNull
    public static ListItemDialogDoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemDialogDoneBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.listItemDialogDone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    private ListItemDialogDoneBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView tvGoToMyBox) {
        this.rootView = rootView;
        this.tvGoToMyBox = tvGoToMyBox;
    }

    @NonNull
    public static ListItemDialogDoneBinding bind(@NonNull View rootView) {
        // No child lookup is needed because the only view is rootView itself, so a null root is
        // the sole failure checked before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // tvGoToMyBox and rootView are the same object, so changes made through either field
        // affect the one view.
        AppCompatTextView tvGoToMyBox = (AppCompatTextView) rootView;
        return new ListItemDialogDoneBinding((AppCompatTextView) rootView, tvGoToMyBox);
    }
}
