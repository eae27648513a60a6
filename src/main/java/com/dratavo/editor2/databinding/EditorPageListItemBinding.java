/*
 * Binds the editor_page_list_item layout, a RelativeLayout root with one ImageView and one
 * TextView child, to final fields. inflate inflates the layout and passes the root to bind. bind
 * looks up the image and then the number, and throws a NullPointerException naming the first ID it
 * cannot find rather than returning a partial binding.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import resources.LayoutIds;

public final class EditorPageListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView editorPageListItemImage;

  @NonNull
  public final TextView editorPageListItemNumber;

  @NonNull
  public static EditorPageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorPageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned and bound; attaching
    // is done by addView only when requested, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.editor_page_list_item, parent, false);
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

  private EditorPageListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView editorPageListItemImage, @NonNull TextView editorPageListItemNumber) {
    this.rootView = rootView;
    this.editorPageListItemImage = editorPageListItemImage;
    this.editorPageListItemNumber = editorPageListItemNumber;
  }

  @NonNull
  public static EditorPageListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // If both children are missing, only editorPageListItemImage is reported, because it is
      // checked first.
      id = ViewIds.editorPageListItemImage;
      ImageView editorPageListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (editorPageListItemImage == null) {
        break missingId;
      }

      id = ViewIds.editorPageListItemNumber;
      TextView editorPageListItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (editorPageListItemNumber == null) {
        break missingId;
      }

      // Cast to RelativeLayout, so a root of another type throws ClassCastException after both
      // lookups succeed.
      return new EditorPageListItemBinding((RelativeLayout) rootView, editorPageListItemImage,
          editorPageListItemNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
