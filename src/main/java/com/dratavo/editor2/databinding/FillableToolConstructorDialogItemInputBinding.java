/*
 * Binds the children of the fillable_tool_constructor_dialog_item_input layout to typed fields: an
 * error text, an editable input and a title, all under a LinearLayoutCompat root. Both inflate
 * overloads lead into bind. bind either returns a binding with every field set or throws, so
 * callers never see a null field.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class FillableToolConstructorDialogItemInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView errorMessage;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final AppCompatTextView title;

  private FillableToolConstructorDialogItemInputBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView errorMessage, @NonNull AppCompatEditText input,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.input = input;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FillableToolConstructorDialogItemInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillableToolConstructorDialogItemInputBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so parent only supplies layout
    // parameters. The addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.fillable_tool_constructor_dialog_item_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillableToolConstructorDialogItemInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.error_message;
      AppCompatTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = ViewIds.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ViewIds.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FillableToolConstructorDialogItemInputBinding((LinearLayoutCompat) rootView,
          errorMessage, input, title);
    }
    // This is reached only through a break, so id still holds the id of the failed lookup. For
    // example, if error_message is found but input is not, the message names the input id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
