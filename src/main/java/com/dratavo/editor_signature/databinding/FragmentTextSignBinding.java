/*
 * Binds the text signature screen: a RelativeLayout root with a name input, a preview title, save
 * and save-and-use buttons, and a toolbar. inflate inflates the layout, attaches it manually when
 * asked, and calls bind. bind checks the five children in order. It builds the holder only when
 * all are found; otherwise it throws NullPointerException with the resource name of the first
 * missing one.
 */
package com.dratavo.editor_signature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ResourceIds;
import resources.ResourceLayouts;

public final class FragmentTextSignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView previewTitle;

  @NonNull
  public final Button save;

  @NonNull
  public final Button saveAndUse;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public static FragmentTextSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextSignBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView below, so the return value bind sees is always the layout
    // root. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(ResourceLayouts.fragmentTextSign, parent, false);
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
  public static FragmentTextSignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.nameInput;
      // nameInput must be an EditText. A view with this id of another class fails with
      // ClassCastException here rather than with the missing-view message.
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ResourceIds.previewTitle;
      TextView previewTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewTitle == null) {
        break missingId;
      }

      id = ResourceIds.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // If both saveAndUse and toolbar are missing, the break happens here, so the message names
      // saveAndUse.
      id = ResourceIds.saveAndUse;
      Button saveAndUse = ViewBindings.findChildViewById(rootView, id);
      if (saveAndUse == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only after all five lookups succeed is the root cast to RelativeLayout.
      return new FragmentTextSignBinding((RelativeLayout) rootView, nameInput, previewTitle, save,
          saveAndUse, toolbar);
    }
    // Reached only through a break, with id holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FragmentTextSignBinding(@NonNull RelativeLayout rootView, @NonNull EditText nameInput,
      @NonNull TextView previewTitle, @NonNull Button save, @NonNull Button saveAndUse,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.previewTitle = previewTitle;
    this.save = save;
    this.saveAndUse = saveAndUse;
    this.toolbar = toolbar;
  }
}
