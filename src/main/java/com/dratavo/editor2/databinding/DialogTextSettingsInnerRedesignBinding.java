/*
 * Binds the dialog_text_settings_inner_redesign layout: a root LinearLayout holding a
 * RecyclerView, a header TextView and two plain Views, topGreyView and view2. inflate inflates the
 * layout and delegates to bind. bind looks up each child by id in a fixed order and either builds
 * the binding or throws NullPointerException naming the first child it could not find. Callers
 * reach the views through the public final fields, and reach the root through getRoot.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class DialogTextSettingsInnerRedesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final View topGreyView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View view2;

  @NonNull
  public static DialogTextSettingsInnerRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextSettingsInnerRedesignBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root itself, which bind needs;
    // with true it would return parent.
    View root = inflater.inflate(LayoutIds.dialog_text_settings_inner_redesign, parent, false);
    // Attachment is done by hand; parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogTextSettingsInnerRedesignBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull View topGreyView, @NonNull TextView tvHeader,
      @NonNull View view2) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.topGreyView = topGreyView;
    this.tvHeader = tvHeader;
    this.view2 = view2;
  }

  @NonNull
  public static DialogTextSettingsInnerRedesignBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so any break leaves it on the missing child's id: rv_content,
    // then top_grey_view, then tv_header, then view2.
    missingId: {
      id = ViewIds.rv_content;
      RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = ViewIds.top_grey_view;
      // topGreyView and view2 are typed as plain View, so no cast is applied and any widget with
      // that id is accepted. rvContent and tvHeader are cast and throw ClassCastException if their
      // type differs.
      View topGreyView = ViewBindings.findChildViewById(rootView, id);
      if (topGreyView == null) {
        break missingId;
      }

      id = ViewIds.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = ViewIds.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; rootView must be a LinearLayout for the cast
      // to pass.
      return new DialogTextSettingsInnerRedesignBinding((LinearLayout) rootView, rvContent,
          topGreyView, tvHeader, view2);
    }
    // Resolves the failing id to its resource name so the exception text identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
