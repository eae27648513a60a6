/*
 * Binds a recipient item layout: a ConstraintLayout root with a background image, a signer icon
 * image and a signer name text view. Both inflate overloads build the tree and route it through
 * bind, which resolves the three children in order and returns an immutable binding, or throws
 * naming the first missing ID. bind can also wrap a view tree created elsewhere, as long as its
 * root is a ConstraintLayout.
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

public final class RecipientItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final ImageView signerIcon;

    @NonNull
    public final TextView signerName;

    @NonNull
    public static RecipientItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecipientItemViewBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the returned view the ConstraintLayout root; when
        // attachToParent is true the root is added afterwards, so parent must be non-null.
        View root = inflater.inflate(LayoutIds.recipientItemView, parent, false);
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

    private RecipientItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView background, @NonNull ImageView signerIcon,
            @NonNull TextView signerName) {
        this.rootView = rootView;
        this.background = background;
        this.signerIcon = signerIcon;
        this.signerName = signerName;
    }

    @NonNull
    public static RecipientItemViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the constructor to the error path,
        // with id left at the ID being sought; for example, a missing signer icon reports
        // signerIcon's resource name even if background was found.
        missingId: {
            id = ViewIds.background;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = ViewIds.signerIcon;
            ImageView signerIcon = ViewBindings.findChildViewById(rootView, id);
            if (signerIcon == null) {
                break missingId;
            }

            id = ViewIds.signerName;
            TextView signerName = ViewBindings.findChildViewById(rootView, id);
            if (signerName == null) {
                break missingId;
            }

            return new RecipientItemViewBinding((ConstraintLayout) rootView, background, signerIcon,
                    signerName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
