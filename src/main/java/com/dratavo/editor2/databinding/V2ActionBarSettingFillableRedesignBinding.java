/*
 * Binds a layout whose ConstraintLayout root holds thirteen required child views and exposes them
 * as final, non-null public fields. Both inflate overloads inflate the layout and hand its root to
 * bind. bind resolves each child by ID in a fixed order and throws on the first one that is
 * absent. Only after every lookup succeeds does it call the private constructor. The root is
 * stored both privately for getRoot and publicly as fillableToolbarContainer, and nothing changes
 * after construction.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.editor2.R;

/**
 * The private constructor leaves bind as the only way to get an instance, so a binding with a null
 * view cannot exist.
 */
public final class V2ActionBarSettingFillableRedesignBinding implements ViewBinding {
    /**
     * The same ConstraintLayout as fillableToolbarContainer; bind passes the cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView editorToolbarClear;
    @NonNull
    public final ImageView editorToolbarKeyboard;
    /**
     * Filled from the root view itself rather than from a child lookup, so it never triggers the
     * missing-view error.
     */
    @NonNull
    public final ConstraintLayout fillableToolbarContainer;
    @NonNull
    public final LinearLayout fillableToolbarNext;
    @NonNull
    public final TextView fillableToolbarNextBtnText;
    @NonNull
    public final ImageView fillableToolbarPrev;
    /**
     * Declared as a plain View, so any view class under keyboard_icon_divider is accepted without
     * a cast failure.
     */
    @NonNull
    public final View keyboardIconDivider;
    @NonNull
    public final LinearLayout linearLayout4;
    @NonNull
    public final LinearLayout panelDate;
    @NonNull
    public final LinearLayout panelDatestampBtn;
    @NonNull
    public final LinearLayout panelFillableClearBtn;
    @NonNull
    public final LinearLayout panelFillableKeyboardBtn;
    @NonNull
    public final ImageView toolbarShowDate;
    @NonNull
    public final ImageView toolbarStampBtn;

    /**
     * Only assigns fields; the null checks have already happened in bind.
     */
    private V2ActionBarSettingFillableRedesignBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView editorToolbarClear, @NonNull ImageView editorToolbarKeyboard,
            @NonNull ConstraintLayout fillableToolbarContainer,
            @NonNull LinearLayout fillableToolbarNext, @NonNull TextView fillableToolbarNextBtnText,
            @NonNull ImageView fillableToolbarPrev, @NonNull View keyboardIconDivider,
            @NonNull LinearLayout linearLayout4, @NonNull LinearLayout panelDate,
            @NonNull LinearLayout panelDatestampBtn, @NonNull LinearLayout panelFillableClearBtn,
            @NonNull LinearLayout panelFillableKeyboardBtn, @NonNull ImageView toolbarShowDate,
            @NonNull ImageView toolbarStampBtn) {
        this.rootView = rootView;
        this.editorToolbarClear = editorToolbarClear;
        this.editorToolbarKeyboard = editorToolbarKeyboard;
        this.fillableToolbarContainer = fillableToolbarContainer;
        this.fillableToolbarNext = fillableToolbarNext;
        this.fillableToolbarNextBtnText = fillableToolbarNextBtnText;
        this.fillableToolbarPrev = fillableToolbarPrev;
        this.keyboardIconDivider = keyboardIconDivider;
        this.linearLayout4 = linearLayout4;
        this.panelDate = panelDate;
        this.panelDatestampBtn = panelDatestampBtn;
        this.panelFillableClearBtn = panelFillableClearBtn;
        this.panelFillableKeyboardBtn = panelFillableKeyboardBtn;
        this.toolbarShowDate = toolbarShowDate;
        this.toolbarStampBtn = toolbarStampBtn;
    }

    /**
     * Gives callers the layout root to place in a hierarchy; it is the view that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, so the root receives no
     * container layout parameters.
     */
    @NonNull
    public static V2ActionBarSettingFillableRedesignBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V2ActionBarSettingFillableRedesignBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the layout root, which bind
        // requires, rather than parent.
        View root = inflater.inflate(R.layout.v2_action_bar_setting_fillable_redesign, parent, false);
        // parent must not be null when attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView, so a binding failure leaves the root already attached to parent.
        return bind(root);
    }

    /**
     * A view that is present but of a different class than its field throws ClassCastException
     * when assigned.
     */
    @NonNull
    public static V2ActionBarSettingFillableRedesignBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Breaking out leaves id on the ID that failed, so only the first absent view is reported.
        // For example, if panel_date and toolbar_stamp_btn are both missing, the error names
        // panel_date.
        missingId: {
            id = R.id.editor_toolbar_clear;
            ImageView editorToolbarClear = ViewBindings.findChildViewById(rootView, id);
            if (editorToolbarClear == null) {
                break missingId;
            }

            id = R.id.editor_toolbar_keyboard;
            ImageView editorToolbarKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (editorToolbarKeyboard == null) {
                break missingId;
            }

            // Two lookups come before this cast. A non-ConstraintLayout root that has both
            // children fails here with ClassCastException before the later views are searched.
            ConstraintLayout fillableToolbarContainer = (ConstraintLayout) rootView;

            id = R.id.fillable_toolbar_next;
            LinearLayout fillableToolbarNext = ViewBindings.findChildViewById(rootView, id);
            if (fillableToolbarNext == null) {
                break missingId;
            }

            id = R.id.fillable_toolbar_next_btn_text;
            TextView fillableToolbarNextBtnText = ViewBindings.findChildViewById(rootView, id);
            if (fillableToolbarNextBtnText == null) {
                break missingId;
            }

            id = R.id.fillable_toolbar_prev;
            ImageView fillableToolbarPrev = ViewBindings.findChildViewById(rootView, id);
            if (fillableToolbarPrev == null) {
                break missingId;
            }

            id = R.id.keyboard_icon_divider;
            View keyboardIconDivider = ViewBindings.findChildViewById(rootView, id);
            if (keyboardIconDivider == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.panel_date;
            LinearLayout panelDate = ViewBindings.findChildViewById(rootView, id);
            if (panelDate == null) {
                break missingId;
            }

            id = R.id.panel_datestamp_btn;
            LinearLayout panelDatestampBtn = ViewBindings.findChildViewById(rootView, id);
            if (panelDatestampBtn == null) {
                break missingId;
            }

            id = R.id.panel_fillable_clear_btn;
            LinearLayout panelFillableClearBtn = ViewBindings.findChildViewById(rootView, id);
            if (panelFillableClearBtn == null) {
                break missingId;
            }

            id = R.id.panel_fillable_keyboard_btn;
            LinearLayout panelFillableKeyboardBtn = ViewBindings.findChildViewById(rootView, id);
            if (panelFillableKeyboardBtn == null) {
                break missingId;
            }

            id = R.id.toolbar_show_date;
            ImageView toolbarShowDate = ViewBindings.findChildViewById(rootView, id);
            if (toolbarShowDate == null) {
                break missingId;
            }

            id = R.id.toolbar_stamp_btn;
            ImageView toolbarStampBtn = ViewBindings.findChildViewById(rootView, id);
            if (toolbarStampBtn == null) {
                break missingId;
            }

            // Runs only if no break fired, so every argument is non-null. The second cast of
            // rootView gives the same object as fillableToolbarContainer.
            return new V2ActionBarSettingFillableRedesignBinding((ConstraintLayout) rootView,
                    editorToolbarClear, editorToolbarKeyboard, fillableToolbarContainer,
                    fillableToolbarNext, fillableToolbarNextBtnText, fillableToolbarPrev,
                    keyboardIconDivider, linearLayout4, panelDate, panelDatestampBtn,
                    panelFillableClearBtn, panelFillableKeyboardBtn, toolbarShowDate, toolbarStampBtn);
        }
        // Runs only after a break. It converts the integer ID into its full resource name so the
        // message shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // An incomplete layout therefore fails when bind is called, not later at first use of a
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
