/*
 * Holds direct references to the views of a to-do list item layout: a ConstraintLayout root with a
 * checkbox image, an error indicator, an icon and a text view. Both inflate overloads build the
 * view tree and pass it to bind, which looks up the four children once and stores them in final
 * fields; bind can also wrap a tree inflated elsewhere. Because bind throws on any missing child,
 * every field of a constructed binding is non-null.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class ItemTodoListRedesignBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView checkbox;

    @NonNull
    public final View errorIndicator;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    @NonNull
    public static ItemTodoListRedesignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTodoListRedesignBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view the layout's own root while
        // still letting the parent supply layout params; attaching happens separately below and
        // needs a non-null parent.
        View root = inflater.inflate(LayoutIds.itemTodoListRedesign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ItemTodoListRedesignBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView checkbox, @NonNull View errorIndicator, @NonNull ImageView icon,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.errorIndicator = errorIndicator;
        this.icon = icon;
        this.text = text;
    }

    @NonNull
    public static ItemTodoListRedesignBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, so a break leaves id naming the first child not
        // found; for example, a found checkbox but a missing error indicator reports the error
        // indicator's resource name.
        missingId: {
            id = ViewIds.checkbox;
            ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = ViewIds.errorIndicator;
            View errorIndicator = ViewBindings.findChildViewById(rootView, id);
            if (errorIndicator == null) {
                break missingId;
            }

            id = ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ItemTodoListRedesignBinding((ConstraintLayout) rootView, checkbox, errorIndicator,
                    icon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
