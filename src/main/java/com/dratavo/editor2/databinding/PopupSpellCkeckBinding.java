/*
 * Binds a spell-check popup layout: a RelativeLayout root containing a header RelativeLayout, a
 * list container RelativeLayout, a ListView and a SwitchButton. Inflating creates the tree and
 * calls bind, which looks the four children up in a fixed order and constructs the binding only
 * when all are found. A binding therefore always holds non-null views, and a failed lookup
 * surfaces as a NullPointerException naming the first absent ID.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.kyleduo.switchbutton.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class PopupSpellCkeckBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final ListView list;

    @NonNull
    public final RelativeLayout listContainer;

    @NonNull
    public final SwitchButton spellChecker;

    @NonNull
    public static PopupSpellCkeckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSpellCkeckBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached and adding manually means the returned root is always this layout's
        // RelativeLayout, matching the cast in bind.
        View root = inflater.inflate(LayoutIds.popupSpellCkeck, parent, false);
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

    private PopupSpellCkeckBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout header,
            @NonNull ListView list, @NonNull RelativeLayout listContainer,
            @NonNull SwitchButton spellChecker) {
        this.rootView = rootView;
        this.header = header;
        this.list = list;
        this.listContainer = listContainer;
        this.spellChecker = spellChecker;
    }

    @NonNull
    public static PopupSpellCkeckBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run header, list, listContainer, spellChecker, with id updated before each; if
        // the list container is absent while header and list exist, the error names the list
        // container even if spellChecker is also absent.
        missingId: {
            id = ViewIds.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = ViewIds.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ViewIds.listContainer;
            RelativeLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = ViewIds.spellChecker;
            // The view with this ID must be a SwitchButton, or the assignment from the generic
            // lookup throws ClassCastException.
            SwitchButton spellChecker = ViewBindings.findChildViewById(rootView, id);
            if (spellChecker == null) {
                break missingId;
            }

            return new PopupSpellCkeckBinding((RelativeLayout) rootView, header, list, listContainer,
                    spellChecker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
