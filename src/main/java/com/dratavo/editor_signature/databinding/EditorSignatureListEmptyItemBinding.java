/*
 * Binds the empty-list item layout, a FrameLayout root holding one CardView. inflate inflates the
 * layout, attaches it to the parent only when asked, and delegates to bind. bind either returns
 * the holder or throws naming the missing card view id.
 */
package com.dratavo.editor_signature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ResourceIds;
import resources.ResourceLayouts;

public final class EditorSignatureListEmptyItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public static EditorSignatureListEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorSignatureListEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the layout's root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(ResourceLayouts.editorSignatureListEmptyItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorSignatureListEmptyItemBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block: the missing case throws directly.
    int id = ResourceIds.cardView;
    CardView cardView = ViewBindings.findChildViewById(rootView, id);
    if (cardView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The FrameLayout cast comes after the lookup, so a missing card view is reported before a
    // wrong root type would be.
    return new EditorSignatureListEmptyItemBinding((FrameLayout) rootView, cardView);
  }

  private EditorSignatureListEmptyItemBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }
}
