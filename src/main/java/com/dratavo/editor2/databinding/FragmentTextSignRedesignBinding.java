/*
 * Binds the typed-signature screen layout, rooted in a ConstraintLayout, to nine named child
 * views, including a text input and an AppCompatTextView preview. inflate creates the view tree
 * from the layout and passes it to bind, and bind can also be called on a tree inflated elsewhere.
 * Each child is looked up in a fixed order, and the first one absent aborts with a
 * NullPointerException naming its id. Every field of a returned instance is therefore set.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

/**
 * Holds view references only; nothing here reads or changes the views' text or state.
 */
public final class FragmentTextSignRedesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeStyle;

  @NonNull
  public final ImageView close;

  /**
   * divider and divider2 are plain Views bound like any other child. A layout missing either one
   * fails bind, even though neither is used beyond being bound here.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText nameInput;

  /**
   * Declared as AppCompatTextView rather than TextView. The view found under this id must be of
   * that class or a subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView previewContainer;

  @NonNull
  public final Button save;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView typeYourSignature;

  private FragmentTextSignRedesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeStyle, @NonNull ImageView close, @NonNull View divider,
      @NonNull View divider2, @NonNull EditText nameInput,
      @NonNull AppCompatTextView previewContainer, @NonNull Button save,
      @NonNull FrameLayout toolbar, @NonNull TextView typeYourSignature) {
    this.rootView = rootView;
    this.changeStyle = changeStyle;
    this.close = close;
    this.divider = divider;
    this.divider2 = divider2;
    this.nameInput = nameInput;
    this.previewContainer = previewContainer;
    this.save = save;
    this.toolbar = toolbar;
    this.typeYourSignature = typeYourSignature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextSignRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextSignRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragmentTextSignRedesign, parent, false);
    // Runs before bind, so a failed bind still leaves the inflated view added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextSignRedesignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Nine lookups run inside this block. Any null result breaks out with id naming that view, and
    // the block returns only when all nine pass.
    missingId: {
      // Worked case: with changeStyle and close present but divider absent, id is ViewIds.divider
      // when the block is left, and the message reports divider's resource name.
      id = ViewIds.changeStyle;
      TextView changeStyle = ViewBindings.findChildViewById(rootView, id);
      if (changeStyle == null) {
        break missingId;
      }

      id = ViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = ViewIds.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds.previewContainer;
      AppCompatTextView previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = ViewIds.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.typeYourSignature;
      TextView typeYourSignature = ViewBindings.findChildViewById(rootView, id);
      if (typeYourSignature == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two of the same type,
      // such as the two TextViews or the two Views, would still compile.
      return new FragmentTextSignRedesignBinding((ConstraintLayout) rootView, changeStyle, close,
          divider, divider2, nameInput, previewContainer, save, toolbar, typeYourSignature);
    }
    // Reached only through a break, so id is always the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
