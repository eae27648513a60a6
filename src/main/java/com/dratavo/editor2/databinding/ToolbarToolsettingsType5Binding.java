/*
 * Binds a RelativeLayout root to four required children: a LinearLayout, a Spinner, an ImageButton
 * and a Button. inflate builds the view tree from the layout resource, optionally adds it to a
 * parent, and then calls bind; bind may also be called directly on an existing view. bind checks
 * the children in a fixed order and throws NullPointerException naming the first absent ID, so no
 * instance ever has a null field.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import wa.ViewIds;
import wa.LayoutIds;

public final class ToolbarToolsettingsType5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final Spinner toolbarChangeDirectionSpinner;

  @NonNull
  public final ImageButton toolbarColorPickerBtn;

  @NonNull
  public final Button toolbarOkBtn;

  @NonNull
  public static ToolbarToolsettingsType5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarToolsettingsType5Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Here the parent is used only for layout params; addView below attaches the root if
    // requested, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.toolbarToolsettingsType5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that was passed to bind, typed as RelativeLayout rather than the plain
    // View the interface declares.
    return rootView;
  }

  private ToolbarToolsettingsType5Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull Spinner toolbarChangeDirectionSpinner,
      @NonNull ImageButton toolbarColorPickerBtn, @NonNull Button toolbarOkBtn) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.toolbarChangeDirectionSpinner = toolbarChangeDirectionSpinner;
    this.toolbarColorPickerBtn = toolbarColorPickerBtn;
    this.toolbarOkBtn = toolbarOkBtn;
  }

  @NonNull
  public static ToolbarToolsettingsType5Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = ViewIds.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      // Lookup order matters only for the error message, since the first null check to fail
      // decides which ID id holds when the block is left.
      id = ViewIds.toolbarChangeDirectionSpinner;
      Spinner toolbarChangeDirectionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChangeDirectionSpinner == null) {
        break missingId;
      }

      id = ViewIds.toolbarColorPickerBtn;
      ImageButton toolbarColorPickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarColorPickerBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbarOkBtn;
      Button toolbarOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOkBtn == null) {
        break missingId;
      }

      return new ToolbarToolsettingsType5Binding((RelativeLayout) rootView, buttonsContainer,
          toolbarChangeDirectionSpinner, toolbarColorPickerBtn, toolbarOkBtn);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
