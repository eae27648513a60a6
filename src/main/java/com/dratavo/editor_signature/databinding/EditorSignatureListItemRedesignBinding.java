/*
 * Binds the redesigned signature list item: a FrameLayout root with seven required children. These
 * are two CardViews, a ConstraintLayout container, two TextViews, an ImageView and a ProgressBar.
 * inflate inflates the layout, adds it to the parent only when attachToParent is true, and passes
 * the root to bind. bind checks the children one by one and stops at the first absent one, then
 * throws with that id's resource name. Only when all seven are found does it cast the root and
 * build the holder.
 */
package com.dratavo.editor_signature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ResourceIds;
import resources.ResourceLayouts;

public final class EditorSignatureListItemRedesignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addSignature;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView defaultIcon;

  @NonNull
  public final CardView deleteIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public static EditorSignatureListItemRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorSignatureListItemRedesignBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the item root. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(ResourceLayouts.editorSignatureListItemRedesign, parent, false);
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
  public static EditorSignatureListItemRedesignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.addSignature;
      // Each result is assigned to a local of a concrete type. A view that carries the id but has
      // another class fails with ClassCastException at that assignment, not with the missing-view
      // message.
      TextView addSignature = ViewBindings.findChildViewById(rootView, id);
      if (addSignature == null) {
        break missingId;
      }

      id = ResourceIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ResourceIds.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.defaultIcon;
      TextView defaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = ResourceIds.deleteIcon;
      // deleteIcon is held as a CardView, not an image type, so the layout's view with this id
      // must be a CardView.
      CardView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = ResourceIds.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      // Last in the order. For example, if only progressBar is missing, the six earlier lookups
      // pass and the message names progressBar.
      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every child is found.
      return new EditorSignatureListItemRedesignBinding((FrameLayout) rootView, addSignature, cardView, container, defaultIcon, deleteIcon, moreIcon, progressBar);
    }
    // Runs only after a break, with id left at the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private EditorSignatureListItemRedesignBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addSignature, @NonNull CardView cardView,
      @NonNull ConstraintLayout container, @NonNull TextView defaultIcon,
      @NonNull CardView deleteIcon, @NonNull ImageView moreIcon, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.addSignature = addSignature;
    this.cardView = cardView;
    this.container = container;
    this.defaultIcon = defaultIcon;
    this.deleteIcon = deleteIcon;
    this.moreIcon = moreIcon;
    this.progressBar = progressBar;
  }
}
