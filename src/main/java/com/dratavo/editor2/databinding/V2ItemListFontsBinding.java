/*
 * Binds the v2_item_list_fonts layout, a RelativeLayout root with one RadioButton and one
 * TextView, to typed fields. inflate produces the tree and passes it to bind. bind checks both IDs
 * in order and either returns the holder or throws naming the missing view.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class V2ItemListFontsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView tvFontName;

  @NonNull
  public static V2ItemListFontsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2ItemListFontsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is left false so bind sees the layout's root, not the parent. The parent is used
    // only for layout parameters.
    View root = inflater.inflate(LayoutIds.v2_item_list_fonts, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private V2ItemListFontsBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioButton, @NonNull TextView tvFontName) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.tvFontName = tvFontName;
  }

  @NonNull
  public static V2ItemListFontsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception after the block reports the right view.
    int id;
    missingId: {
      // Looked up first. If both views are absent, only radioButton is reported.
      id = ViewIds.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = ViewIds.tvFontName;
      TextView tvFontName = ViewBindings.findChildViewById(rootView, id);
      if (tvFontName == null) {
        break missingId;
      }

      // Reached only when both views exist. The cast fails for a root that is not a
      // RelativeLayout.
      return new V2ItemListFontsBinding((RelativeLayout) rootView, radioButton, tvFontName);
    }
    // Looks up the resource name of the failing ID. An unknown ID makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
