/*
 * Wires the v2_editor_save_as layout, a RelativeLayout root with six required children, into an
 * immutable holder of typed views. Both inflate overloads funnel into bind. bind checks each ID in
 * a fixed sequence and either returns a fully populated instance or throws naming the first absent
 * view.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class V2EditorSaveAsBinding implements ViewBinding {
  /**
   * bind assigns it from a cast of its argument, so binding any root other than a RelativeLayout
   * fails.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView apply;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView tvPageChecked;

  @NonNull
  public static V2EditorSaveAsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2EditorSaveAsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attachment stays false so the returned root is
    // the layout's own, not the parent.
    View root = inflater.inflate(LayoutIds.v2_editor_save_as, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private V2EditorSaveAsBinding(@NonNull RelativeLayout rootView, @NonNull TextView apply,
      @NonNull ImageView back, @NonNull RecyclerView gridView, @NonNull RelativeLayout header,
      @NonNull TextView selectAll, @NonNull TextView tvPageChecked) {
    this.rootView = rootView;
    this.apply = apply;
    this.back = back;
    this.gridView = gridView;
    this.header = header;
    this.selectAll = selectAll;
    this.tvPageChecked = tvPageChecked;
  }

  @NonNull
  public static V2EditorSaveAsBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so on an early exit it names the missing view.
    int id;
    missingId: {
      id = ViewIds.apply;
      // The lookup result is typed from the declared variable. A view with this ID but an
      // incompatible class would fail on assignment rather than yield null.
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = ViewIds.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.gridView;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = ViewIds.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.selectAll;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = ViewIds.tvPageChecked;
      TextView tvPageChecked = ViewBindings.findChildViewById(rootView, id);
      if (tvPageChecked == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast to RelativeLayout is the last check.
      return new V2EditorSaveAsBinding((RelativeLayout) rootView, apply, back, gridView, header,
          selectAll, tvPageChecked);
    }
    // Resolves the failing ID to its resource name. An ID unknown to these Resources throws here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
