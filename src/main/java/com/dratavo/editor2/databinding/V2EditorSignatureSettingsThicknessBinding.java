/*
 * Binds the v2_editor_signature_settings_thickness layout, a LinearLayout root holding one
 * required SeekBar, to a small immutable holder. inflate creates the tree and passes it to bind.
 * bind either returns the holder or throws when the SeekBar is absent.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class V2EditorSignatureSettingsThicknessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar sbThickness;

  @NonNull
  public static V2EditorSignatureSettingsThicknessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2EditorSignatureSettingsThicknessBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment stays false here so bind gets this layout's root. The manual addView below
    // handles attachToParent.
    View root = inflater.inflate(LayoutIds.v2_editor_signature_settings_thickness, parent, false);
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

  private V2EditorSignatureSettingsThicknessBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar sbThickness) {
    this.rootView = rootView;
    this.sbThickness = sbThickness;
  }

  @NonNull
  public static V2EditorSignatureSettingsThicknessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so the exception can name it if the lookup fails.
      id = ViewIds.sbThickness;
      SeekBar sbThickness = ViewBindings.findChildViewById(rootView, id);
      if (sbThickness == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new V2EditorSignatureSettingsThicknessBinding((LinearLayout) rootView, sbThickness);
    }
    // Only reached when the SeekBar lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
