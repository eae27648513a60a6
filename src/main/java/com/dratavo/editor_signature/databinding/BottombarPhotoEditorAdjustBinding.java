/*
 * Binds an adjustment bottom bar: a LinearLayout root with a SeekBar and three ImageButtons.
 * inflate creates the layout and hands its root to bind, which finds adjust_seek, brightness,
 * contrast and noise by id in that order. The root is exposed twice, through getRoot() and through
 * the field bottombarPhotoEditorAdjust. A missing child breaks out of a labeled block to one
 * shared throw that names the id last tried.
 */
package com.dratavo.editor_signature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import signatureres.ResourceIds;
import signatureres.ResourceLayouts;

public final class BottombarPhotoEditorAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar adjustSeek;

  /**
   * Same object as rootView, obtained by casting rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout bottombarPhotoEditorAdjust;

  @NonNull
  public final ImageButton brightness;

  @NonNull
  public final ImageButton contrast;

  @NonNull
  public final ImageButton noise;

  private BottombarPhotoEditorAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar adjustSeek, @NonNull LinearLayout bottombarPhotoEditorAdjust,
      @NonNull ImageButton brightness, @NonNull ImageButton contrast, @NonNull ImageButton noise) {
    this.rootView = rootView;
    this.adjustSeek = adjustSeek;
    this.bottombarPhotoEditorAdjust = bottombarPhotoEditorAdjust;
    this.brightness = brightness;
    this.contrast = contrast;
    this.noise = noise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottombarPhotoEditorAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottombarPhotoEditorAdjustBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.bottombar_photo_editor_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottombarPhotoEditorAdjustBinding bind(@NonNull View rootView) {
    int id;
    // id records each lookup before it is tried, so when noise is missing the break reaches the
    // throw with id equal to ResourceIds.noise.
    missingId: {
      id = ResourceIds.adjust_seek;
      SeekBar adjustSeek = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (adjustSeek == null) {
        break missingId;
      }

      // Cast instead of looked up, because findChildViewById searches only beneath rootView. A
      // root that is not a LinearLayout fails here with ClassCastException after adjust_seek was
      // found and before brightness is looked up.
      LinearLayout bottombarPhotoEditorAdjust = (LinearLayout) rootView;

      id = ResourceIds.brightness;
      ImageButton brightness = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (brightness == null) {
        break missingId;
      }

      id = ResourceIds.contrast;
      ImageButton contrast = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (contrast == null) {
        break missingId;
      }

      id = ResourceIds.noise;
      ImageButton noise = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (noise == null) {
        break missingId;
      }

      return new BottombarPhotoEditorAdjustBinding((LinearLayout) rootView, adjustSeek,
          bottombarPhotoEditorAdjust, brightness, contrast, noise);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
