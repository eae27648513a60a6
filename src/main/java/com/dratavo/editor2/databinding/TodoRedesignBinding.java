package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;
import res.LayoutIds;

public final class TodoRedesignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed only as View, so callers get the generic View methods.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView footer;

  @NonNull
  public final FrameLayout footerContainer;

  /**
   * Its type is the AppCompat SwitchCompat, even though the field is named requiredCheckbox.
   * Casting it to CheckBox would fail.
   */
  @NonNull
  public final SwitchCompat requiredCheckbox;

  @NonNull
  public final TextView requiredText;

  @NonNull
  public final RecyclerView todoRecycler;

  private TodoRedesignBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView footer, @NonNull FrameLayout footerContainer,
      @NonNull SwitchCompat requiredCheckbox, @NonNull TextView requiredText,
      @NonNull RecyclerView todoRecycler) {
    this.rootView = rootView;
    this.divider = divider;
    this.footer = footer;
    this.footerContainer = footerContainer;
    this.requiredCheckbox = requiredCheckbox;
    this.requiredText = requiredText;
    this.todoRecycler = todoRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false no matter what the flag is, so the returned root is the inflated view
    // and not the parent.
    View root = inflater.inflate(LayoutIds.todo_redesign, parent, false);
    // The parent is used only when attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoRedesignBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. Later ids are never checked, so only the first missing view
    // is reported.
    missingId: {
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

      id = ViewIds.footer_container;
      FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = ViewIds.required_checkbox;
      SwitchCompat requiredCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (requiredCheckbox == null) {
        break missingId;
      }

      id = ViewIds.required_text;
      TextView requiredText = ViewBindings.findChildViewById(rootView, id);
      if (requiredText == null) {
        break missingId;
      }

      id = ViewIds.todo_recycler;
      RecyclerView todoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (todoRecycler == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a RelativeLayout
      // gets past all the id checks before failing.
      return new TodoRedesignBinding((RelativeLayout) rootView, divider, footer, footerContainer,
          requiredCheckbox, requiredText, todoRecycler);
    }
    // With id still set to the failed lookup, the message names that view, for example
    // required_text when required_checkbox exists but required_text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
