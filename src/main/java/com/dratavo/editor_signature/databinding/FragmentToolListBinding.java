/*
 * Binds the tool list screen: a RelativeLayout root with an add-new-sign button, a toolbar and a
 * RecyclerView of tools. inflate inflates the layout without attaching, adds it to the parent when
 * asked, and passes the root to bind. bind resolves the three children in the order addNewSign,
 * toolbar, toolsList. It throws NullPointerException naming the first one absent, or returns the
 * holder.
 */
package com.dratavo.editor_signature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ResourceIds;
import resources.ResourceLayouts;

public final class FragmentToolListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addNewSign;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView toolsList;

  @NonNull
  public static FragmentToolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(ResourceLayouts.fragmentToolList, parent, false);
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

  @NonNull
  public static FragmentToolListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.addNewSign;
      Button addNewSign = ViewBindings.findChildViewById(rootView, id);
      if (addNewSign == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      // The toolbar here is held as an app-compat Toolbar, so the view with this id must be of
      // that class.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.toolsList;
      RecyclerView toolsList = ViewBindings.findChildViewById(rootView, id);
      if (toolsList == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once every child is found.
      return new FragmentToolListBinding((RelativeLayout) rootView, addNewSign, toolbar, toolsList);
    }
    // id still holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FragmentToolListBinding(@NonNull RelativeLayout rootView, @NonNull Button addNewSign,
      @NonNull Toolbar toolbar, @NonNull RecyclerView toolsList) {
    this.rootView = rootView;
    this.addNewSign = addNewSign;
    this.toolbar = toolbar;
    this.toolsList = toolsList;
  }
}
