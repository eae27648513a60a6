/*
 * Binds the v2_item_list_page_thumb layout, a FrameLayout root with four required children, into
 * an immutable holder. inflate builds the view tree and delegates to bind. bind resolves the
 * border, the PreviewPageView, the ProgressBar and the TextView in that order. The first missing
 * view stops binding with an exception naming it, so a returned holder always has all four fields
 * set.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratavo.editor.widget.overlaylayout.PreviewPageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class V2ItemListPageThumbBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout border;

  @NonNull
  public final PreviewPageView pageImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvPageNumber;

  @NonNull
  public static V2ItemListPageThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2ItemListPageThumbBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is this layout's root. A given parent still shapes
    // the root's layout parameters.
    View root = inflater.inflate(LayoutIds.v2_item_list_page_thumb, parent, false);
    if (attachToParent) {
      // Addition happens before bind runs, so a failed bind can leave the root attached to the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private V2ItemListPageThumbBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout border,
      @NonNull PreviewPageView pageImage, @NonNull ProgressBar progress,
      @NonNull TextView tvPageNumber) {
    this.rootView = rootView;
    this.border = border;
    this.pageImage = pageImage;
    this.progress = progress;
    this.tvPageNumber = tvPageNumber;
  }

  @NonNull
  public static V2ItemListPageThumbBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so when the block exits early it holds the ID that could not
    // be found.
    int id;
    missingId: {
      id = ViewIds.border;
      FrameLayout border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = ViewIds.pageImage;
      // The declared type fixes what findChildViewById is expected to return. A view with this ID
      // of another class fails on assignment instead of producing null.
      PreviewPageView pageImage = ViewBindings.findChildViewById(rootView, id);
      if (pageImage == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.tvPageNumber;
      TextView tvPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNumber == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a FrameLayout or the cast
      // throws.
      return new V2ItemListPageThumbBinding((FrameLayout) rootView, border, pageImage, progress,
          tvPageNumber);
    }
    // Converts the failing ID to its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
