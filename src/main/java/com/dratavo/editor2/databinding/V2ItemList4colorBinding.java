/*
 * Binds the v2_item_list_4color layout, a RelativeLayout root with an ImageView, a RadioButton and
 * a TextView, to typed fields. inflate creates the tree and delegates to bind. bind resolves the
 * three IDs in order and constructs the holder only if all are found; otherwise it throws with the
 * first missing one.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class V2ItemList4colorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView colorView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView tvColorName;

  @NonNull
  public static V2ItemList4colorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2ItemList4colorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the item layout itself, while the parent,
    // when given, still provides its layout parameters.
    View root = inflater.inflate(LayoutIds.v2_item_list_4color, parent, false);
    if (attachToParent) {
      // A null parent here throws when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private V2ItemList4colorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView colorView,
      @NonNull RadioButton radioButton, @NonNull TextView tvColorName) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.radioButton = radioButton;
    this.tvColorName = tvColorName;
  }

  @NonNull
  public static V2ItemList4colorBinding bind(@NonNull View rootView) {
    // Holds the ID last looked up, so after a break it identifies the absent view.
    int id;
    missingId: {
      // Checked first. If colorView is absent, radioButton and tvColorName are not looked up and
      // only colorView is named.
      id = ViewIds.colorView;
      ImageView colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = ViewIds.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = ViewIds.tvColorName;
      TextView tvColorName = ViewBindings.findChildViewById(rootView, id);
      if (tvColorName == null) {
        break missingId;
      }

      // All three lookups succeeded to get here. The root must be a RelativeLayout or the cast
      // throws.
      return new V2ItemList4colorBinding((RelativeLayout) rootView, colorView, radioButton,
          tvColorName);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
