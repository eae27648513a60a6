/*
 * Binds a dialog layout with a LinearLayout root holding one EditText. The inflate overloads
 * inflate the layout and then call bind, which locates the EditText among the root's descendants
 * and builds the binding, or throws naming the missing ID.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class PinDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText pinDialogEdittext;

    @NonNull
    public static PinDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With the single-argument overload parent is null, so the root gets no layout params from
        // a parent; attachToParent must stay false in that case because addView needs a parent.
        View root = inflater.inflate(LayoutIds.pinDialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private PinDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText pinDialogEdittext) {
        this.rootView = rootView;
        this.pinDialogEdittext = pinDialogEdittext;
    }

    @NonNull
    public static PinDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.pinDialogEdittext;
            EditText pinDialogEdittext = ViewBindings.findChildViewById(rootView, id);
            if (pinDialogEdittext == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed, and the binding keeps that
            // same root instance.
            return new PinDialogBinding((LinearLayout) rootView, pinDialogEdittext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
