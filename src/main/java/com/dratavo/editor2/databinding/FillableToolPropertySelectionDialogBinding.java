/*
 * Binds the property selection dialog, which has eight required children under a LinearLayout
 * root. They are a back icon, a title, a grey top view, a separator, a RecyclerView list, and an
 * add-recipient row made of a LinearLayout with its own image and text. inflate builds the tree
 * from fillable_tool_property_selection_dialog and passes it to bind. bind checks all eight ids in
 * a fixed order and throws on the first one absent.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class FillableToolPropertySelectionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held alongside addRecipientImage and addRecipientText, so the row container, its image and its
   * label can each be changed on their own.
   */
  @NonNull
  public final LinearLayout addRecipient;

  @NonNull
  public final ImageView addRecipientImage;

  @NonNull
  public final TextView addRecipientText;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View topGreyView;

  private FillableToolPropertySelectionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addRecipient, @NonNull ImageView addRecipientImage,
      @NonNull TextView addRecipientText, @NonNull ImageView back, @NonNull RecyclerView list,
      @NonNull View separator, @NonNull AppCompatTextView title, @NonNull View topGreyView) {
    this.rootView = rootView;
    this.addRecipient = addRecipient;
    this.addRecipientImage = addRecipientImage;
    this.addRecipientText = addRecipientText;
    this.back = back;
    this.list = list;
    this.separator = separator;
    this.title = title;
    this.topGreyView = topGreyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FillableToolPropertySelectionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root has no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillableToolPropertySelectionDialogBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false. Attaching happens only through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fillable_tool_property_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillableToolPropertySelectionDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.add_recipient;
      LinearLayout addRecipient = ViewBindings.findChildViewById(rootView, id);
      if (addRecipient == null) {
        break missingId;
      }

      id = ViewIds.add_recipient_image;
      ImageView addRecipientImage = ViewBindings.findChildViewById(rootView, id);
      if (addRecipientImage == null) {
        break missingId;
      }

      id = ViewIds.add_recipient_text;
      TextView addRecipientText = ViewBindings.findChildViewById(rootView, id);
      if (addRecipientText == null) {
        break missingId;
      }

      id = ViewIds.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.top_grey_view;
      View topGreyView = ViewBindings.findChildViewById(rootView, id);
      if (topGreyView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other type throws ClassCastException, and
      // only after all eight lookups have passed.
      return new FillableToolPropertySelectionDialogBinding((LinearLayout) rootView, addRecipient,
          addRecipientImage, addRecipientText, back, list, separator, title, topGreyView);
    }
    // id names the first failed lookup in the order add_recipient, add_recipient_image,
    // add_recipient_text, back, list, separator, title, top_grey_view. For example, if back is
    // missing, the three add_recipient lookups pass and the message names back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
