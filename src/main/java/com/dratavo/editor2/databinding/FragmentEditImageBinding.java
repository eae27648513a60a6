/*
 * Binds the image-editing screen layout, rooted in a RelativeLayout, to four named child views,
 * among them a PhotoEditor canvas and containers for a top bar and a bottom bar. Both inflate
 * overloads end in bind. bind looks up each child in order and throws a NullPointerException
 * naming the first absent id, so a returned instance never has a null field.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.editor.editor_signature.view.PhotoEditor;

import resources.LayoutIds;
import resources.ViewIds;

public final class FragmentEditImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottombarContainer;

  /**
   * Typed as the custom PhotoEditor view. The lookup in bind is assigned to this type, so a view
   * with this id of another class fails with ClassCastException.
   */
  @NonNull
  public final PhotoEditor photoEditor;

  @NonNull
  public final RelativeLayout photoEditorContainer;

  @NonNull
  public final FrameLayout toolbarContainer;

  private FragmentEditImageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottombarContainer, @NonNull PhotoEditor photoEditor,
      @NonNull RelativeLayout photoEditorContainer, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.bottombarContainer = bottombarContainer;
    this.photoEditor = photoEditor;
    this.photoEditorContainer = photoEditorContainer;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout parameters here. Attaching is done separately
    // below, and only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragmentEditImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If photoEditor is missing, for instance, the block is left with id set to
    // ViewIds.photoEditor, and photoEditorContainer and toolbarContainer are never looked up.
    missingId: {
      id = ViewIds.bottombarContainer;
      FrameLayout bottombarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottombarContainer == null) {
        break missingId;
      }

      id = ViewIds.photoEditor;
      PhotoEditor photoEditor = ViewBindings.findChildViewById(rootView, id);
      if (photoEditor == null) {
        break missingId;
      }

      id = ViewIds.photoEditorContainer;
      RelativeLayout photoEditorContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorContainer == null) {
        break missingId;
      }

      id = ViewIds.toolbarContainer;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws even though all four
      // children were found.
      return new FragmentEditImageBinding((RelativeLayout) rootView, bottombarContainer,
          photoEditor, photoEditorContainer, toolbarContainer);
    }
    // Converts the id saved at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
