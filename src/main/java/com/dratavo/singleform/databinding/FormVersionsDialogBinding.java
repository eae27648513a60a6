/*
 * Gives typed access to a layout rooted in a LinearLayout that holds one ListView. Inflating
 * builds the root, optionally adds it to a parent and calls bind. bind requires the versions_list
 * child and throws naming that id when it is absent.
 */
package com.dratavo.singleform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import res.IdRes;
import res.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormVersionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView versionsList;

  @NonNull
  public static FormVersionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormVersionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root bind expects; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.form_versions_dialog, parent, false);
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

  private FormVersionsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView versionsList) {
    this.rootView = rootView;
    this.versionsList = versionsList;
  }

  @NonNull
  public static FormVersionsDialogBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id was not found.
    int id;
    // With only one lookup, any break means versions_list was not found, and id still holds that
    // value for the message.
    missingId: {
      id = IdRes.versions_list;
      ListView versionsList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (versionsList == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; another type throws ClassCastException rather than
      // the missing-view exception.
      return new FormVersionsDialogBinding((LinearLayout) rootView, versionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The numeric id is converted to its resource name so the message identifies the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
