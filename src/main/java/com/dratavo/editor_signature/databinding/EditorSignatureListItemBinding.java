/*
 * Binds the signature list item layout: a LinearLayout root with a card view, delete and edit
 * image buttons, and a progress bar. inflate inflates without attaching, optionally adds the root
 * to the parent, then calls bind. bind fills the fields only after finding every view. Otherwise
 * it throws NullPointerException naming the first missing id, where "first" follows the order
 * cardView, delete, edit, progressBar.
 */
package com.dratavo.editor_signature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ResourceIds;
import resources.ResourceLayouts;

public final class EditorSignatureListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final ImageButton edit;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public static EditorSignatureListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorSignatureListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the value handed to bind is the item root and
    // not the parent.
    View root = inflater.inflate(ResourceLayouts.editorSignatureListItem, parent, false);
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

  @NonNull
  public static EditorSignatureListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.cardView;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id, which is what triggers the break.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ResourceIds.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = ResourceIds.edit;
      ImageButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root of another type therefore
      // surfaces as ClassCastException only when every child is present.
      return new EditorSignatureListItemBinding((LinearLayout) rootView, cardView, delete, edit,
          progressBar);
    }
    // Reached only through a break, when id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private EditorSignatureListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull ImageButton delete, @NonNull ImageButton edit,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.delete = delete;
    this.edit = edit;
    this.progressBar = progressBar;
  }
}
