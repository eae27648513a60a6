/*
 * Inflates the color_picker_view layout and keeps direct references to its brightness SeekBar,
 * ColorChangeView and selected-color CardView. Both inflate overloads build the view tree and pass
 * it to bind. bind resolves every child or throws, so a returned binding has all its fields set.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.color_picker.ColorChangeView;

import res.LayoutIds;
import res.ViewIds;

public final class ColorPickerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final ColorChangeView colorPickerView;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final CardView selectedColor;

  @NonNull
  public static ColorPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.color_picker_view, parent, false);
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

  private ColorPickerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar brightnessSeekBar, @NonNull ColorChangeView colorPickerView,
      @NonNull ConstraintLayout mainContainer, @NonNull CardView selectedColor) {
    this.rootView = rootView;
    this.brightnessSeekBar = brightnessSeekBar;
    this.colorPickerView = colorPickerView;
    this.mainContainer = mainContainer;
    this.selectedColor = selectedColor;
  }

  @NonNull
  public static ColorPickerViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves the first missing
    // view's id for the throw below.
    missingId: {
      id = ViewIds.brightnessSeekBar;
      SeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = ViewIds.colorPickerView;
      ColorChangeView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by a cast instead.
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = ViewIds.selectedColor;
      CardView selectedColor = ViewBindings.findChildViewById(rootView, id);
      if (selectedColor == null) {
        break missingId;
      }

      return new ColorPickerViewBinding((ConstraintLayout) rootView, brightnessSeekBar,
          colorPickerView, mainContainer, selectedColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
