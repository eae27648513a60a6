/*
 * Binds the views of the text settings dialog layout to typed public fields so callers can reach
 * them without repeated lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind looks up each of the 27 child views by id in a fixed order, casts each to its
 * declared type and passes them all to the private constructor. The first id with no matching view
 * ends binding through missingId, which throws. A view of the wrong class fails at its cast
 * instead.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import editorres.ViewIds;
import editorres.LayoutIds;

/**
 * Holds the root ConstraintLayout and one final field per bound child. Every field is assigned
 * once in the constructor and is non-null once bind returns, because bind throws rather than pass
 * a null on.
 */
public final class V3DialogTextSettingsRedesignBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, as the ViewBinding interface requires; it is the
     * same object that was given to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnAlignCenter;

    @NonNull
    public final ImageButton btnAlignLeft;

    @NonNull
    public final ImageButton btnAlignRight;

    @NonNull
    public final ImageButton btnBold;

    @NonNull
    public final ImageButton btnItalic;

    @NonNull
    public final ImageButton btnUnderline;

    @NonNull
    public final ImageButton btnVerticalCenter;

    @NonNull
    public final ImageButton btnVerticalDown;

    @NonNull
    public final ImageButton btnVerticalUp;

    @NonNull
    public final ImageView ivBackgroundColor;

    @NonNull
    public final ImageView ivBorderColor;

    @NonNull
    public final ImageView ivTextColor;

    @NonNull
    public final ImageView ivTextSizeDown;

    @NonNull
    public final ImageView ivTextSizeUp;

    /**
     * Typed as plain View because bind reads it without a cast, so only the presence of the id
     * matters; verticalGravitySeparator and view2 to view4 work the same way.
     */
    @NonNull
    public final View topGreyView;

    @NonNull
    public final AppCompatTextView tvBackgroundColor;

    @NonNull
    public final AppCompatTextView tvBorderColor;

    @NonNull
    public final AppCompatTextView tvColor;

    @NonNull
    public final AppCompatTextView tvFont;

    /**
     * Declared as TextView while most other text fields are AppCompatTextView. bind casts to
     * exactly these types, so changing the layout to a view class that is not a subtype makes bind
     * throw ClassCastException.
     */
    @NonNull
    public final TextView tvFontName;

    @NonNull
    public final AppCompatTextView tvFontSize;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvTextSize;

    @NonNull
    public final View verticalGravitySeparator;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a container and is attached
     * nowhere; the caller adds getRoot() where it belongs.
     */
    @NonNull
    public static V3DialogTextSettingsRedesignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so the root's layout attributes are turned into the parent's
     * LayoutParams type. It always passes attachToRoot false so the inflater returns the layout
     * root rather than the parent, and attaching is done separately below. When attachToParent is
     * true, parent must be non-null, or addView throws NullPointerException.
     */
    @NonNull
    public static V3DialogTextSettingsRedesignBinding inflate(@NonNull LayoutInflater inflater,
                                                              ViewGroup parent,
                                                              boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.v3_dialog_text_settings_redesign, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any addView, so when a view is missing the exception comes after the
        // root has already been added to parent.
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private so that instances come only from bind, which has already checked every argument; it
     * only stores the references.
     */
    private V3DialogTextSettingsRedesignBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull ImageButton btnAlignCenter,
                                                @NonNull ImageButton btnAlignLeft,
                                                @NonNull ImageButton btnAlignRight,
                                                @NonNull ImageButton btnBold,
                                                @NonNull ImageButton btnItalic,
                                                @NonNull ImageButton btnUnderline,
                                                @NonNull ImageButton btnVerticalCenter,
                                                @NonNull ImageButton btnVerticalDown,
                                                @NonNull ImageButton btnVerticalUp,
                                                @NonNull ImageView ivBackgroundColor,
                                                @NonNull ImageView ivBorderColor,
                                                @NonNull ImageView ivTextColor,
                                                @NonNull ImageView ivTextSizeDown,
                                                @NonNull ImageView ivTextSizeUp,
                                                @NonNull View topGreyView,
                                                @NonNull AppCompatTextView tvBackgroundColor,
                                                @NonNull AppCompatTextView tvBorderColor,
                                                @NonNull AppCompatTextView tvColor,
                                                @NonNull AppCompatTextView tvFont,
                                                @NonNull TextView tvFontName,
                                                @NonNull AppCompatTextView tvFontSize,
                                                @NonNull TextView tvHeader,
                                                @NonNull TextView tvTextSize,
                                                @NonNull View verticalGravitySeparator,
                                                @NonNull View view2,
                                                @NonNull View view3,
                                                @NonNull View view4) {
        this.rootView = rootView;
        this.btnAlignCenter = btnAlignCenter;
        this.btnAlignLeft = btnAlignLeft;
        this.btnAlignRight = btnAlignRight;
        this.btnBold = btnBold;
        this.btnItalic = btnItalic;
        this.btnUnderline = btnUnderline;
        this.btnVerticalCenter = btnVerticalCenter;
        this.btnVerticalDown = btnVerticalDown;
        this.btnVerticalUp = btnVerticalUp;
        this.ivBackgroundColor = ivBackgroundColor;
        this.ivBorderColor = ivBorderColor;
        this.ivTextColor = ivTextColor;
        this.ivTextSizeDown = ivTextSizeDown;
        this.ivTextSizeUp = ivTextSizeUp;
        this.topGreyView = topGreyView;
        this.tvBackgroundColor = tvBackgroundColor;
        this.tvBorderColor = tvBorderColor;
        this.tvColor = tvColor;
        this.tvFont = tvFont;
        this.tvFontName = tvFontName;
        this.tvFontSize = tvFontSize;
        this.tvHeader = tvHeader;
        this.tvTextSize = tvTextSize;
        this.verticalGravitySeparator = verticalGravitySeparator;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
    }

    /**
     * Also serves views inflated elsewhere, such as by a dialog. rootView must be the layout's
     * ConstraintLayout root because the final constructor call casts it. Lookups use
     * ViewBindings.findChildViewById, which searches the views under rootView and not rootView
     * itself.
     */
    @NonNull
    public static V3DialogTextSettingsRedesignBinding bind(@NonNull View rootView) {
        // id is reused for every lookup so the failure path can name the one that failed. Checks
        // run in declaration order and stop at the first absent view: with both btn_bold and
        // tv_header missing, only btn_bold is reported.
        int id = ViewIds.btn_align_center;
        ImageButton btnAlignCenter = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        // Because missingId does not return, a null here ends bind; no later lookup runs and the
        // constructor never receives a null.
        if (btnAlignCenter == null) {
            missingId(rootView, id);
        }
        id = ViewIds.btn_align_left;
        ImageButton btnAlignLeft = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnAlignLeft == null) {
            missingId(rootView, id);
        }
        id = ViewIds.btn_align_right;
        ImageButton btnAlignRight = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnAlignRight == null) {
            missingId(rootView, id);
        }
        id = ViewIds.btn_bold;
        ImageButton btnBold = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnBold == null) {
            missingId(rootView, id);
        }
        id = ViewIds.btn_italic;
        ImageButton btnItalic = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnItalic == null) {
            missingId(rootView, id);
        }
        id = ViewIds.btn_underline;
        ImageButton btnUnderline = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnUnderline == null) {
            missingId(rootView, id);
        }
        id = ViewIds.btn_vertical_center;
        ImageButton btnVerticalCenter = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnVerticalCenter == null) {
            missingId(rootView, id);
        }
        id = ViewIds.btn_vertical_down;
        ImageButton btnVerticalDown = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnVerticalDown == null) {
            missingId(rootView, id);
        }
        id = ViewIds.btn_vertical_up;
        ImageButton btnVerticalUp = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnVerticalUp == null) {
            missingId(rootView, id);
        }
        id = ViewIds.iv_background_color;
        ImageView ivBackgroundColor = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivBackgroundColor == null) {
            missingId(rootView, id);
        }
        id = ViewIds.iv_border_color;
        ImageView ivBorderColor = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivBorderColor == null) {
            missingId(rootView, id);
        }
        id = ViewIds.iv_text_color;
        ImageView ivTextColor = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivTextColor == null) {
            missingId(rootView, id);
        }
        id = ViewIds.iv_text_size_down;
        ImageView ivTextSizeDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivTextSizeDown == null) {
            missingId(rootView, id);
        }
        id = ViewIds.iv_text_size_up;
        ImageView ivTextSizeUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivTextSizeUp == null) {
            missingId(rootView, id);
        }
        id = ViewIds.top_grey_view;
        // No cast here, since the field is a plain View.
        View topGreyView = ViewBindings.findChildViewById(rootView, id);
        if (topGreyView == null) {
            missingId(rootView, id);
        }
        id = ViewIds.tv_background_color;
        AppCompatTextView tvBackgroundColor = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvBackgroundColor == null) {
            missingId(rootView, id);
        }
        id = ViewIds.tv_border_color;
        AppCompatTextView tvBorderColor = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvBorderColor == null) {
            missingId(rootView, id);
        }
        id = ViewIds.tv_color;
        AppCompatTextView tvColor = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvColor == null) {
            missingId(rootView, id);
        }
        id = ViewIds.tv_font;
        AppCompatTextView tvFont = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvFont == null) {
            missingId(rootView, id);
        }
        id = ViewIds.tv_font_name;
        TextView tvFontName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvFontName == null) {
            missingId(rootView, id);
        }
        id = ViewIds.tv_font_size;
        AppCompatTextView tvFontSize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvFontSize == null) {
            missingId(rootView, id);
        }
        id = ViewIds.tv_header;
        TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvHeader == null) {
            missingId(rootView, id);
        }
        id = ViewIds.tv_text_size;
        TextView tvTextSize = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvTextSize == null) {
            missingId(rootView, id);
        }
        id = ViewIds.vertical_gravity_separator;
        View verticalGravitySeparator = ViewBindings.findChildViewById(rootView, id);
        if (verticalGravitySeparator == null) {
            missingId(rootView, id);
        }
        id = ViewIds.view2;
        View view2 = ViewBindings.findChildViewById(rootView, id);
        if (view2 == null) {
            missingId(rootView, id);
        }
        id = ViewIds.view3;
        View view3 = ViewBindings.findChildViewById(rootView, id);
        if (view3 == null) {
            missingId(rootView, id);
        }
        id = ViewIds.view4;
        View view4 = ViewBindings.findChildViewById(rootView, id);
        if (view4 == null) {
            missingId(rootView, id);
        }
        // Reached only when all 27 lookups succeed. The cast of rootView is the last check and
        // throws ClassCastException if the root is not a ConstraintLayout.
        return new V3DialogTextSettingsRedesignBinding((ConstraintLayout) rootView, btnAlignCenter, btnAlignLeft,
                btnAlignRight, btnBold, btnItalic, btnUnderline, btnVerticalCenter, btnVerticalDown, btnVerticalUp,
                ivBackgroundColor, ivBorderColor, ivTextColor, ivTextSizeDown, ivTextSizeUp, topGreyView,
                tvBackgroundColor, tvBorderColor, tvColor, tvFont, tvFontName, tvFontSize, tvHeader, tvTextSize,
                verticalGravitySeparator, view2, view3, view4);
    }

    // Always throws, naming the view id that could not be found.
    private static void missingId(@NonNull View rootView, int id) {
        // getResourceName turns the numeric id back into its package:type/entry name, so a missing
        // btn_bold gives a message ending in ":id/btn_bold". An id absent from the resources would
        // make this line throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The same exception type and message prefix are used by every bind method in these
        // bindings for a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
