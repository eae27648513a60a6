/*
 * Binds the search action bar: a LinearLayout root whose fourteen child views become public final
 * fields. The children are image buttons, text views, an edit field, a progress bar, plain divider
 * views and a nested RelativeLayout panel. inflate builds the tree and defers to bind. bind
 * resolves every child in declaration order and hands them all to the private constructor, so a
 * returned binding never holds a null field. Nothing is cached between calls: each bind call
 * repeats all fourteen lookups on the given view.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class ActionBarSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backward;

  @NonNull
  public final ImageButton blackout;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView current;

  /**
   * Typed as plain View, so only generic View operations are available without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final ImageButton erase;

  @NonNull
  public final ImageButton forward;

  @NonNull
  public final ImageButton highlight;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final RelativeLayout toolsPanel;

  @NonNull
  public static ActionBarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself. When a
    // parent is given, the root still receives that parent's layout params.
    View root = inflater.inflate(LayoutIds.actionBarSearch, parent, false);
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

  /**
   * Private, so instances come only from bind, which ensures every argument was found.
   */
  private ActionBarSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backward,
      @NonNull ImageButton blackout, @NonNull ImageButton close, @NonNull TextView counter,
      @NonNull TextView current, @NonNull View dividerView, @NonNull View dividerView2,
      @NonNull ImageButton erase, @NonNull ImageButton forward, @NonNull ImageButton highlight,
      @NonNull ProgressBar progress, @NonNull ImageButton searchButton, @NonNull EditText searchText,
      @NonNull RelativeLayout toolsPanel) {
    this.rootView = rootView;
    this.backward = backward;
    this.blackout = blackout;
    this.close = close;
    this.counter = counter;
    this.current = current;
    this.dividerView = dividerView;
    this.dividerView2 = dividerView2;
    this.erase = erase;
    this.forward = forward;
    this.highlight = highlight;
    this.progress = progress;
    this.searchButton = searchButton;
    this.searchText = searchText;
    this.toolsPanel = toolsPanel;
  }

  @NonNull
  public static ActionBarSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id on exactly the
    // view that failed, and later views are not searched. For example, if counter is missing,
    // backward, blackout and close were already found, id equals ViewIds.counter, and the error
    // names counter.
    missingId: {
      id = ViewIds.backward;
      ImageButton backward = ViewBindings.findChildViewById(rootView, id);
      if (backward == null) {
        break missingId;
      }

      id = ViewIds.blackout;
      ImageButton blackout = ViewBindings.findChildViewById(rootView, id);
      if (blackout == null) {
        break missingId;
      }

      id = ViewIds.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = ViewIds.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.dividerView2;
      View dividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView2 == null) {
        break missingId;
      }

      id = ViewIds.erase;
      ImageButton erase = ViewBindings.findChildViewById(rootView, id);
      if (erase == null) {
        break missingId;
      }

      id = ViewIds.forward;
      ImageButton forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = ViewIds.highlight;
      ImageButton highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.searchButton;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = ViewIds.searchText;
      // findChildViewById is generic, so its result is assigned to EditText with no explicit cast.
      // A view of another type under this id would fail with ClassCastException at this
      // assignment.
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = ViewIds.toolsPanel;
      RelativeLayout toolsPanel = ViewBindings.findChildViewById(rootView, id);
      if (toolsPanel == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout. The fourteen found views are passed in the same
      // order as the constructor's parameters.
      return new ActionBarSearchBinding((LinearLayout) rootView, backward, blackout, close, counter,
          current, dividerView, dividerView2, erase, forward, highlight, progress, searchButton,
          searchText, toolsPanel);
    }
    // The message carries the resource name rather than the integer id. A missing progress bar,
    // for example, reports the name for ViewIds.progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
