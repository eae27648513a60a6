/*
 * Binds a ConstraintLayout root to three ImageViews and a Button that the layout must contain.
 * inflate creates the tree from its layout resource, attaches it only if asked and passes it to
 * bind. bind looks the children up in order and builds the binding only when all four are found;
 * otherwise it throws naming the first missing ID.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import wa.ViewIds;
import wa.LayoutIds;

public final class V2ActionBarEditorMainFillableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editorToolbarInfo;

  @NonNull
  public final ImageView editorToolbarTodo;

  /**
   * Typed ImageView, so the view with this ID must be an ImageView or a subclass, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final ImageView help;

  @NonNull
  public final Button toolbarOkBtn;

  @NonNull
  public static V2ActionBarEditorMainFillableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2ActionBarEditorMainFillableBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply; a true attachToParent with a null parent
    // throws NullPointerException on addView.
    View root = inflater.inflate(LayoutIds.v2ActionBarEditorMainFillable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private V2ActionBarEditorMainFillableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView editorToolbarInfo, @NonNull ImageView editorToolbarTodo,
      @NonNull ImageView help, @NonNull Button toolbarOkBtn) {
    this.rootView = rootView;
    this.editorToolbarInfo = editorToolbarInfo;
    this.editorToolbarTodo = editorToolbarTodo;
    this.help = help;
    this.toolbarOkBtn = toolbarOkBtn;
  }

  @NonNull
  public static V2ActionBarEditorMainFillableBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = ViewIds.editorToolbarInfo;
      ImageView editorToolbarInfo = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbarInfo == null) {
        break missingId;
      }

      id = ViewIds.editorToolbarTodo;
      ImageView editorToolbarTodo = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbarTodo == null) {
        break missingId;
      }

      id = ViewIds.help;
      // A missing view here stops the checks, so toolbarOkBtn is never looked up and the message
      // names help.
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = ViewIds.toolbarOkBtn;
      Button toolbarOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOkBtn == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout.
      return new V2ActionBarEditorMainFillableBinding((ConstraintLayout) rootView,
          editorToolbarInfo, editorToolbarTodo, help, toolbarOkBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
