/*
 * Binds the v2_dialog_line_redesign layout to typed references. inflate builds the view tree and
 * hands its root to bind. bind looks up eleven child views by ID and stores them, with the root,
 * in an immutable holder that callers read through its public final fields and getRoot. bind stops
 * at the first ID it cannot find and throws, so a holder is only built when every view is present.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class V2DialogLineRedesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton arrowType1;

  @NonNull
  public final ImageButton arrowType2;

  @NonNull
  public final ImageButton arrowType3;

  @NonNull
  public final ImageView ivTextColor;

  @NonNull
  public final SeekBar thicknessSpinner;

  @NonNull
  public final View topGreyView;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final AppCompatTextView tvThickness;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public static V2DialogLineRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2DialogLineRedesignBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but
    // attachment stays false. This way the call returns the layout's own root rather than the
    // parent, and attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.v2_dialog_line_redesign, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private V2DialogLineRedesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton arrowType1, @NonNull ImageButton arrowType2,
      @NonNull ImageButton arrowType3, @NonNull ImageView ivTextColor,
      @NonNull SeekBar thicknessSpinner, @NonNull View topGreyView, @NonNull TextView tvColor,
      @NonNull TextView tvHeader, @NonNull AppCompatTextView tvThickness, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.arrowType1 = arrowType1;
    this.arrowType2 = arrowType2;
    this.arrowType3 = arrowType3;
    this.ivTextColor = ivTextColor;
    this.thicknessSpinner = thicknessSpinner;
    this.topGreyView = topGreyView;
    this.tvColor = tvColor;
    this.tvHeader = tvHeader;
    this.tvThickness = tvThickness;
    this.view2 = view2;
    this.view3 = view3;
  }

  @NonNull
  public static V2DialogLineRedesignBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, when the block is left early, it still holds the ID of
    // the view that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception.
    // Only the return inside it ends the method normally.
    missingId: {
      id = ViewIds.arrowType1;
      // Lookups run in field order and the first miss ends the search. If both arrowType1 and
      // view3 are absent, only arrowType1 is reported.
      ImageButton arrowType1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowType1 == null) {
        break missingId;
      }

      id = ViewIds.arrowType2;
      ImageButton arrowType2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowType2 == null) {
        break missingId;
      }

      id = ViewIds.arrowType3;
      ImageButton arrowType3 = ViewBindings.findChildViewById(rootView, id);
      if (arrowType3 == null) {
        break missingId;
      }

      id = ViewIds.ivTextColor;
      ImageView ivTextColor = ViewBindings.findChildViewById(rootView, id);
      if (ivTextColor == null) {
        break missingId;
      }

      id = ViewIds.thicknessSpinner;
      SeekBar thicknessSpinner = ViewBindings.findChildViewById(rootView, id);
      if (thicknessSpinner == null) {
        break missingId;
      }

      id = ViewIds.topGreyView;
      View topGreyView = ViewBindings.findChildViewById(rootView, id);
      if (topGreyView == null) {
        break missingId;
      }

      id = ViewIds.tvColor;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = ViewIds.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = ViewIds.tvThickness;
      AppCompatTextView tvThickness = ViewBindings.findChildViewById(rootView, id);
      if (tvThickness == null) {
        break missingId;
      }

      id = ViewIds.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = ViewIds.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new V2DialogLineRedesignBinding((ConstraintLayout) rootView, arrowType1, arrowType2,
          arrowType3, ivTextColor, thicknessSpinner, topGreyView, tvColor, tvHeader, tvThickness,
          view2, view3);
    }
    // Converts the numeric ID into its full resource name for the message. An ID these Resources
    // do not know makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
