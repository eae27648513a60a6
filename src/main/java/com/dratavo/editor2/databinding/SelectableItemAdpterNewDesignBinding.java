/*
 * Binds the selectable_item_adpter_new_design row, whose root is a LinearLayout, to two text
 * lines, a signer icon and a tick image. inflate creates the tree and hands it to bind. bind
 * resolves the four children in the order first_line, second_line, signer_icon, tick, and returns
 * a binding only if every one is found. A missing child aborts with a NullPointerException
 * carrying its resource name.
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

public final class SelectableItemAdpterNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstLine;

  @NonNull
  public final TextView secondLine;

  @NonNull
  public final ImageView signerIcon;

  @NonNull
  public final ImageView tick;

  @NonNull
  public static SelectableItemAdpterNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableItemAdpterNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can supply matching layout params; attaching is done
    // by hand below when requested.
    View root = inflater.inflate(LayoutIds.selectable_item_adpter_new_design, parent, false);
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

  private SelectableItemAdpterNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstLine, @NonNull TextView secondLine, @NonNull ImageView signerIcon,
      @NonNull ImageView tick) {
    this.rootView = rootView;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
    this.signerIcon = signerIcon;
    this.tick = tick;
  }

  @NonNull
  public static SelectableItemAdpterNewDesignBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and id keeps the last searched ID; for example, with both
    // text lines present but signer_icon absent, the break leaves id at ViewIds.signer_icon, and
    // that name is reported even if tick is also absent.
    missingId: {
      id = ViewIds.first_line;
      TextView firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = ViewIds.second_line;
      TextView secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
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

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here, after all four children were found.
      return new SelectableItemAdpterNewDesignBinding((LinearLayout) rootView, firstLine,
          secondLine, signerIcon, tick);
    }
    // The message takes the form "Missing required view with ID: <package>:id/<name>" for
    // whichever ID broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
