package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;
import res.LayoutIds;

public final class TodoAirslateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView footer;

  @NonNull
  public final RelativeLayout footerContainer;

  /**
   * This field is typed only as View, so it exposes just the generic View methods.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout percentsContainer;

  @NonNull
  public final ProgressBar sbProgress;

  @NonNull
  public final Switch switchRequired;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleContainer;

  /**
   * A RecyclerView shows no items until a layout manager and an adapter are set, and this holder
   * does not set either one.
   */
  @NonNull
  public final RecyclerView todoRecycler;

  @NonNull
  public final TextView tvPercents;

  private TodoAirslateBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton close,
      @NonNull TextView footer, @NonNull RelativeLayout footerContainer, @NonNull View line,
      @NonNull RelativeLayout percentsContainer, @NonNull ProgressBar sbProgress,
      @NonNull Switch switchRequired, @NonNull TextView title,
      @NonNull RelativeLayout titleContainer, @NonNull RecyclerView todoRecycler,
      @NonNull TextView tvPercents) {
    this.rootView = rootView;
    this.close = close;
    this.footer = footer;
    this.footerContainer = footerContainer;
    this.line = line;
    this.percentsContainer = percentsContainer;
    this.sbProgress = sbProgress;
    this.switchRequired = switchRequired;
    this.title = title;
    this.titleContainer = titleContainer;
    this.todoRecycler = todoRecycler;
    this.tvPercents = tvPercents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoAirslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoAirslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is always false.
    View root = inflater.inflate(LayoutIds.todo_progress, parent, false);
    // Attaching after inflation means root is still the inflated view. Passing true to inflate
    // would make it return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoAirslateBinding bind(@NonNull View rootView) {
    // id is written before every lookup so the code after the labelled block can name the view
    // that was missing.
    int id;
    missingId: {
      id = ViewIds.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.footer_container;
      RelativeLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.percents_container;
      RelativeLayout percentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (percentsContainer == null) {
        break missingId;
      }

      id = ViewIds.sb_progress;
      ProgressBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = ViewIds.switch_required;
      Switch switchRequired = ViewBindings.findChildViewById(rootView, id);
      if (switchRequired == null) {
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

      id = ViewIds.tv_percents;
      TextView tvPercents = ViewBindings.findChildViewById(rootView, id);
      if (tvPercents == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eleven lookups succeed, so a root of the wrong
      // type passes every check and then throws ClassCastException.
      return new TodoAirslateBinding((RelativeLayout) rootView, close, footer, footerContainer, line,
          percentsContainer, sbProgress, switchRequired, title, titleContainer, todoRecycler,
          tvPercents);
    }
    // For example, if footer is present but footer_container is absent, id is footer_container and
    // the message names it. Later views such as line are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
