/*
 * Binds a help-section item layout whose root may be any View. The root is exposed both through
 * getRoot and as container, and a single child TextView is looked up as title. Because there is
 * only one lookup, bind uses a plain if instead of a labeled block and throws a
 * NullPointerException with the title's resource name when that child is absent.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class ItemHelpSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The same object as rootView, typed as a plain View.
   */
  @NonNull
  public final View container;

  @NonNull
  public final TextView title;

  private ItemHelpSectionBinding(@NonNull View rootView, @NonNull View container,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.itemHelpSection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpSectionBinding bind(@NonNull View rootView) {
    // container gets no lookup or cast; whatever view is passed in becomes it.
    View container = rootView;

    // With only one id to check, a missing title is reported right here instead of through a
    // shared exit.
    int id = ViewIds.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemHelpSectionBinding((View) rootView, container, title);
  }
}
