package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;
import res.LayoutIds;

public final class TodoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  /**
   * This field is typed only as View, so no widget-specific methods are available on it without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleContainer;

  /**
   * The holder does not give this list a layout manager or an adapter, so it shows no items until
   * both are set elsewhere.
   */
  @NonNull
  public final RecyclerView todoRecycler;

  private TodoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close,
      @NonNull View divider, @NonNull TextView footer, @NonNull TextView title,
      @NonNull RelativeLayout titleContainer, @NonNull RecyclerView todoRecycler) {
    this.rootView = rootView;
    this.close = close;
    this.divider = divider;
    this.footer = footer;
    this.title = title;
    this.titleContainer = titleContainer;
    this.todoRecycler = todoRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent for layout params but does not attach the root. The
    // attachToParent flag is handled separately so the inflated view is still what gets returned.
    View root = inflater.inflate(LayoutIds.todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and leaving id set to
    // the failed lookup.
    missingId: {
      id = ViewIds.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = ViewIds.todo_recycler;
      RecyclerView todoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (todoRecycler == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type throws ClassCastException only
      // after all six children were found.
      return new TodoBinding((LinearLayout) rootView, close, divider, footer, title, titleContainer,
          todoRecycler);
    }
    // The message uses the resource name of the first missing id, for example divider when close
    // is present but divider is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
