/*
 * Inflates the dialog_done layout and binds its close ImageButton, header TextView, header divider
 * and content RecyclerView under a RelativeLayout root. bind resolves the four children in field
 * order and builds the binding only when all are present. Otherwise it throws, naming the first
 * one missing.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class DialogDoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final View headerDivider;

  /**
   * This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public static DialogDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoneBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. attachToParent triggers addView afterwards, which
    // requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.dialog_done, parent, false);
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

  private DialogDoneBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnClose,
      @NonNull View headerDivider, @NonNull RecyclerView rvContent, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.headerDivider = headerDivider;
    this.rvContent = rvContent;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static DialogDoneBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so when a lookup returns null and the break leaves the
    // block, the throw below reports that exact view. For example, a missing rvContent reports the
    // rvContent id even though btnClose and headerDivider were found.
    missingId: {
      id = ViewIds.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = ViewIds.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = ViewIds.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new DialogDoneBinding((RelativeLayout) rootView, btnClose, headerDivider, rvContent,
          tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
