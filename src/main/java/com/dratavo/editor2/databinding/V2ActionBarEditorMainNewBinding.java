/*
 * Wraps one inflated layout and exposes each of its required child views as a final, non-null
 * public field. Callers either inflate the layout through one of the two inflate overloads or pass
 * an existing view tree to bind. Both paths end in bind, which looks up every child by ID and
 * builds the object only when all of them are found. The layout root must be a ConstraintLayout
 * and is held twice, as the private root and as the actionBarContainer field. Nothing changes
 * after construction.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.editor2.R;

/**
 * Objects come only from bind, because the constructor is private, so every field is non-null once
 * an instance exists.
 */
public final class V2ActionBarEditorMainNewBinding implements ViewBinding {
    /**
     * Returned by getRoot and the same object as actionBarContainer, because bind casts the root
     * instead of searching for it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView accessType;
    /**
     * Not a child lookup: it always refers to the layout root itself, so it is identical to what
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout actionBarContainer;
    @NonNull
    public final Button doneBtn;
    @NonNull
    public final ImageView help;
    @NonNull
    public final LinearLayout horizontalScrollView;
    @NonNull
    public final ImageView pages;
    @NonNull
    public final View readOnlySeparator;
    @NonNull
    public final FrameLayout redoGroup;
    @NonNull
    public final ImageView redoImage;
    @NonNull
    public final LinearLayout sc;
    @NonNull
    public final LinearLayout scButton;
    @NonNull
    public final ImageButton searchButton;
    @NonNull
    public final LinearLayout searchContainer;
    /**
     * If the view under spell_checker is of another class, bind fails with a ClassCastException
     * instead of the missing-view error.
     */
    @NonNull
    public final SwitchButton spellChecker;
    @NonNull
    public final LinearLayout topUndoGroup;
    @NonNull
    public final FrameLayout undoGroup;
    @NonNull
    public final ImageView undoImage;
    @NonNull
    public final TextView viewOnlyTextView;

    /**
     * Stores the views as bind resolved them and checks nothing itself, relying on bind having
     * rejected every null.
     */
    private V2ActionBarEditorMainNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView accessType, @NonNull ConstraintLayout actionBarContainer,
            @NonNull Button doneBtn, @NonNull ImageView help,
            @NonNull LinearLayout horizontalScrollView, @NonNull ImageView pages,
            @NonNull View readOnlySeparator, @NonNull FrameLayout redoGroup,
            @NonNull ImageView redoImage, @NonNull LinearLayout sc,
            @NonNull LinearLayout scButton, @NonNull ImageButton searchButton,
            @NonNull LinearLayout searchContainer, @NonNull SwitchButton spellChecker,
            @NonNull LinearLayout topUndoGroup, @NonNull FrameLayout undoGroup,
            @NonNull ImageView undoImage, @NonNull TextView viewOnlyTextView) {
        this.rootView = rootView;
        this.accessType = accessType;
        this.actionBarContainer = actionBarContainer;
        this.doneBtn = doneBtn;
        this.help = help;
        this.horizontalScrollView = horizontalScrollView;
        this.pages = pages;
        this.readOnlySeparator = readOnlySeparator;
        this.redoGroup = redoGroup;
        this.redoImage = redoImage;
        this.sc = sc;
        this.scButton = scButton;
        this.searchButton = searchButton;
        this.searchContainer = searchContainer;
        this.spellChecker = spellChecker;
        this.topUndoGroup = topUndoGroup;
        this.undoGroup = undoGroup;
        this.undoImage = undoImage;
        this.viewOnlyTextView = viewOnlyTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout parameters from a container; use the
     * three-argument form when the parent is known.
     */
    @NonNull
    public static V2ActionBarEditorMainNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so the root's layout parameters are resolved for it, but always with
     * attachToRoot false. That keeps the returned view the layout root rather than parent, which
     * bind needs in order to cast it.
     */
    @NonNull
    public static V2ActionBarEditorMainNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.v2_action_bar_editor_main_new, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child throws only after the view has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Lookups stop at the first null. A view that is found but has the wrong class throws
     * ClassCastException at its assignment.
     */
    @NonNull
    public static V2ActionBarEditorMainNewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // id is reassigned before each lookup, so after a break it still holds the failing ID. For
        // example, if both done_btn and help are absent, the search stops at done_btn and the
        // message names only that one.
        missingId: {
            id = R.id.access_type;
            TextView accessType = ViewBindings.findChildViewById(rootView, id);
            if (accessType == null) {
                break missingId;
            }

            // access_type is checked first, so a root that lacks it reports the missing view even
            // when the root is not a ConstraintLayout.
            ConstraintLayout actionBarContainer = (ConstraintLayout) rootView;

            id = R.id.done_btn;
            Button doneBtn = ViewBindings.findChildViewById(rootView, id);
            if (doneBtn == null) {
                break missingId;
            }

            id = R.id.help;
            ImageView help = ViewBindings.findChildViewById(rootView, id);
            if (help == null) {
                break missingId;
            }

            id = R.id.horizontal_scroll_view;
            LinearLayout horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = R.id.pages;
            ImageView pages = ViewBindings.findChildViewById(rootView, id);
            if (pages == null) {
                break missingId;
            }

            id = R.id.read_only_separator;
            View readOnlySeparator = ViewBindings.findChildViewById(rootView, id);
            if (readOnlySeparator == null) {
                break missingId;
            }

            id = R.id.redo_group;
            FrameLayout redoGroup = ViewBindings.findChildViewById(rootView, id);
            if (redoGroup == null) {
                break missingId;
            }

            id = R.id.redo_image;
            ImageView redoImage = ViewBindings.findChildViewById(rootView, id);
            if (redoImage == null) {
                break missingId;
            }

            id = R.id.sc;
            LinearLayout sc = ViewBindings.findChildViewById(rootView, id);
            if (sc == null) {
                break missingId;
            }

            id = R.id.sc_button;
            LinearLayout scButton = ViewBindings.findChildViewById(rootView, id);
            if (scButton == null) {
                break missingId;
            }

            id = R.id.search_button;
            ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.search_container;
            LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.spell_checker;
            SwitchButton spellChecker = ViewBindings.findChildViewById(rootView, id);
            if (spellChecker == null) {
                break missingId;
            }

            id = R.id.top_undo_group;
            LinearLayout topUndoGroup = ViewBindings.findChildViewById(rootView, id);
            if (topUndoGroup == null) {
                break missingId;
            }

            id = R.id.undo_group;
            FrameLayout undoGroup = ViewBindings.findChildViewById(rootView, id);
            if (undoGroup == null) {
                break missingId;
            }

            id = R.id.undo_image;
            ImageView undoImage = ViewBindings.findChildViewById(rootView, id);
            if (undoImage == null) {
                break missingId;
            }

            id = R.id.view_only_text_view;
            TextView viewOnlyTextView = ViewBindings.findChildViewById(rootView, id);
            if (viewOnlyTextView == null) {
                break missingId;
            }

            // Reached only when no break fired, so every argument is non-null. The root cast here
            // is the same object as actionBarContainer.
            return new V2ActionBarEditorMainNewBinding((ConstraintLayout) rootView, accessType,
                    actionBarContainer, doneBtn, help, horizontalScrollView, pages, readOnlySeparator,
                    redoGroup, redoImage, sc, scButton, searchButton, searchContainer, spellChecker,
                    topUndoGroup, undoGroup, undoImage, viewOnlyTextView);
        }
        // Reached only through a break out of the labeled block. It turns the numeric ID into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking a required child therefore fails here, when bind runs, instead of
        // yielding a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
