/*
 * Binds selectable_item_single_adpter_new_design, a row with a LinearLayout root holding one text
 * line, a signer icon and a tick image. inflate builds the tree and delegates to bind. bind
 * requires all three children, checked in the order first_line, signer_icon, tick, and throws
 * naming the first absent one. No second text line is looked up, so a layout containing one is
 * bound without it.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class SelectableItemSingleAdpterNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstLine;

  @NonNull
  public final ImageView signerIcon;

  @NonNull
  public final ImageView tick;

  @NonNull
  public static SelectableItemSingleAdpterNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableItemSingleAdpterNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root parent-appropriate layout
    // params, and the explicit addView below attaches it only when asked.
    View root = inflater.inflate(LayoutIds.selectable_item_single_adpter_new_design, parent, false);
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

  private SelectableItemSingleAdpterNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstLine, @NonNull ImageView signerIcon, @NonNull ImageView tick) {
    this.rootView = rootView;
    this.firstLine = firstLine;
    this.signerIcon = signerIcon;
    this.tick = tick;
  }

  @NonNull
  public static SelectableItemSingleAdpterNewDesignBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id still set to the searched ID; for example, if first_line
    // is found but signer_icon is not, the thrown message names signer_icon and tick is never
    // searched.
    missingId: {
      id = ViewIds.first_line;
      TextView firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = ViewIds.signer_icon;
      ImageView signerIcon = ViewBindings.findChildViewById(rootView, id);
      if (signerIcon == null) {
        break missingId;
      }

      id = ViewIds.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup succeeded, so a wrong root
      // type surfaces as ClassCastException rather than the missing-view message.
      return new SelectableItemSingleAdpterNewDesignBinding((LinearLayout) rootView, firstLine,
          signerIcon, tick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
