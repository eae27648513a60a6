/*
 * Wraps bottom_bar_layout_button, a FrameLayout root with one Button. The root is reachable
 * through getRoot and as bottomAb. inflate creates the views and bind resolves the Button by id.
 * bind returns the binding or throws, naming the button's id.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import resources.LayoutIds;

public final class BottomBarLayoutButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomAb;

  @NonNull
  public final Button button;

  private BottomBarLayoutButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomAb, @NonNull Button button) {
    this.rootView = rootView;
    this.bottomAb = bottomAb;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarLayoutButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarLayoutButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflation, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.bottom_bar_layout_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarLayoutButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast to FrameLayout before any lookup, so a root of another type fails with
      // ClassCastException even if the button exists.
      FrameLayout bottomAb = (FrameLayout) rootView;

      // This is the only lookup, so a missing-view exception from this method always names the
      // button.
      id = ViewIds.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new BottomBarLayoutButtonBinding((FrameLayout) rootView, bottomAb, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
