/*
 * Binds the fillable_tool_add_recipient_dialog layout, rooted in a LinearLayout, to final fields
 * for its button, progress bar, title, a top View and a nested input section. bind looks up each
 * child by ID in field order. The input child is not stored as a view but passed to
 * FillableToolConstructorDialogItemInputBinding.bind, and that nested binding is what the input
 * field holds. Any child not found ends the lookups and throws a NullPointerException naming its
 * resource ID.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import resources.LayoutIds;

public final class FillableToolAddRecipientDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton add;

  /**
   * Holds a nested binding built from the child found under the input ID, not that view itself.
   */
  @NonNull
  public final FillableToolConstructorDialogItemInputBinding input;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View topGreyView;

  @NonNull
  public static FillableToolAddRecipientDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillableToolAddRecipientDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fillable_tool_add_recipient_dialog, parent, false);
    // attachToParent true requires a non-null parent; the root is added before bind runs.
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

  private FillableToolAddRecipientDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton add, @NonNull FillableToolConstructorDialogItemInputBinding input,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView title,
      @NonNull View topGreyView) {
    this.rootView = rootView;
    this.add = add;
    this.input = input;
    this.progressBar = progressBar;
    this.title = title;
    this.topGreyView = topGreyView;
  }

  @NonNull
  public static FillableToolAddRecipientDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = ViewIds.add;
      AppCompatButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = ViewIds.input;
      // Held as a plain View because this method only checks that it exists before handing it to
      // the nested bind.
      View input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      // The nested bind runs before progressBar, title and topGreyView are looked up, so anything
      // it throws leaves this method before those IDs are checked.
      FillableToolConstructorDialogItemInputBinding binding_input = FillableToolConstructorDialogItemInputBinding.bind(input);

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.topGreyView;
      View topGreyView = ViewBindings.findChildViewById(rootView, id);
      if (topGreyView == null) {
        break missingId;
      }

      // Reached only when all five lookups and the nested bind have completed; the root must be a
      // LinearLayout for the cast.
      return new FillableToolAddRecipientDialogBinding((LinearLayout) rootView, add, binding_input,
          progressBar, title, topGreyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
