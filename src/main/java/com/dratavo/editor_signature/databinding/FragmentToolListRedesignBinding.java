/*
 * Binds the redesigned tool list screen: a ConstraintLayout root with seven required children,
 * including a button, two FrameLayouts, an ImageView, a LinearLayout, a TextView and a
 * RecyclerView. inflate inflates the layout, attaches it to the parent only when requested, and
 * passes the root to bind. bind finds each child by id in order. When one is absent, the labeled
 * block is left early and a NullPointerException names that id. When all are found, the root is
 * cast and the holder is built.
 */
package com.dratavo.editor_signature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ResourceIds;
import resources.ResourceLayouts;

public final class FragmentToolListRedesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addNewSign;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout emptyImagesContainer;

  @NonNull
  public final TextView title;

  /**
   * Unlike the toolbar in the older tool list binding, this field is a plain FrameLayout.
   */
  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final RecyclerView toolsList;

  @NonNull
  public static FragmentToolListRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolListRedesignBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the root, not the parent, as the value passed to bind. The manual addView below
    // gives the same attachment.
    View root = inflater.inflate(ResourceLayouts.fragmentToolListRedesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolListRedesignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.addNewSign;
      Button addNewSign = ViewBindings.findChildViewById(rootView, id);
      if (addNewSign == null) {
        break missingId;
      }

      id = ResourceIds.bottomContainer;
      // The assignment to a FrameLayout local means a view with this id but another class fails
      // with ClassCastException instead of the missing-view message.
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ResourceIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ResourceIds.emptyImagesContainer;
      LinearLayout emptyImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyImagesContainer == null) {
        break missingId;
      }

      // Lookup order sets the reported id. For example, with both title and toolsList absent, the
      // break happens here and the message names title.
      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.toolsList;
      RecyclerView toolsList = ViewBindings.findChildViewById(rootView, id);
      if (toolsList == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven children are found, so a wrong root
      // type surfaces last.
      return new FragmentToolListRedesignBinding((ConstraintLayout) rootView, addNewSign, bottomContainer, close, emptyImagesContainer, title, toolbar, toolsList);
    }
    // Reached only through a break, so id holds the id of the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FragmentToolListRedesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addNewSign, @NonNull FrameLayout bottomContainer, @NonNull ImageView close,
      @NonNull LinearLayout emptyImagesContainer, @NonNull TextView title,
      @NonNull FrameLayout toolbar, @NonNull RecyclerView toolsList) {
    this.rootView = rootView;
    this.addNewSign = addNewSign;
    this.bottomContainer = bottomContainer;
    this.close = close;
    this.emptyImagesContainer = emptyImagesContainer;
    this.title = title;
    this.toolbar = toolbar;
    this.toolsList = toolsList;
  }
}
