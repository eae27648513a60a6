/*
 * View binding for the block-window layout: a RelativeLayout root holding a progress bar and a
 * progress text view. inflate builds the tree and passes it to bind, which finds both children in
 * order and throws naming the first one missing.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratavo.common_uses.LayoutResourceIds;
import com.dratavo.common_uses.ViewResourceIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BlockWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public static BlockWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockWindowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added by hand when attachToParent is true; that path needs a
    // non-null parent.
    View root = inflater.inflate(LayoutResourceIds.block_window, parent, false);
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

  private BlockWindowBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView textProgress) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textProgress = textProgress;
  }

  @NonNull
  public static BlockWindowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it names the missing view: if progress_bar is
    // found but text_progress is not, the message names text_progress.
    missingId: {
      id = ViewResourceIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewResourceIds.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      // Root must be a RelativeLayout or this cast throws ClassCastException.
      return new BlockWindowBinding((RelativeLayout) rootView, progressBar, textProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
