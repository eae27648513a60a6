/*
 * Binds the views of the layout LayoutIds.v2_dialog_color_picker_main_redesign to typed, final
 * fields. inflate loads the layout and hands the resulting root to bind. bind looks up each
 * required child by id, stops at the first one that is absent and throws with its resource name,
 * and otherwise passes all of them to the private constructor. The binding keeps no other state,
 * and the root is exposed both through getRoot and as vgRoot. A caller that already holds an
 * inflated view can skip inflate and call bind directly.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.color_picker.ColorPickerView;
import com.dratavo.editor.SwitchLabeled;

import resources.LayoutIds;
import resources.ViewIds;

/**
 * Each instance wraps one inflated view tree, and every field is final. The references are set
 * once in bind and are never refreshed if views in the tree are later replaced.
 */
public final class V2DialogColorPickerMainRedesignBinding implements ViewBinding {
  /**
   * This is the same object as vgRoot, because bind passes the cast root view for both parameters.
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView basicColorsText;

  /**
   * Typed as plain View, so any widget under this id satisfies the assignment; only its absence
   * can make bind fail.
   */
  @NonNull
  public final View check;

  @NonNull
  public final SwitchLabeled checkBox;

  /**
   * The 35 color ImageViews are numbered 1 to 35, but the fields, constructor parameters and
   * lookups all follow text order (color1, color10 to color19, color2, and so on), not numeric
   * order.
   */
  @NonNull
  public final ImageView color1;

  @NonNull
  public final ImageView color10;

  @NonNull
  public final ImageView color11;

  @NonNull
  public final ImageView color12;

  @NonNull
  public final ImageView color13;

  @NonNull
  public final ImageView color14;

  @NonNull
  public final ImageView color15;

  @NonNull
  public final ImageView color16;

  @NonNull
  public final ImageView color17;

  @NonNull
  public final ImageView color18;

  @NonNull
  public final ImageView color19;

  @NonNull
  public final ImageView color2;

  @NonNull
  public final ImageView color20;

  @NonNull
  public final ImageView color21;

  @NonNull
  public final ImageView color22;

  @NonNull
  public final ImageView color23;

  @NonNull
  public final ImageView color24;

  @NonNull
  public final ImageView color25;

  @NonNull
  public final ImageView color26;

  @NonNull
  public final ImageView color27;

  @NonNull
  public final ImageView color28;

  @NonNull
  public final ImageView color29;

  @NonNull
  public final ImageView color3;

  @NonNull
  public final ImageView color30;

  @NonNull
  public final ImageView color31;

  @NonNull
  public final ImageView color32;

  @NonNull
  public final ImageView color33;

  @NonNull
  public final ImageView color34;

  @NonNull
  public final ImageView color35;

  @NonNull
  public final ImageView color4;

  @NonNull
  public final ImageView color5;

  /**
   * Typed as plain View, unlike the ImageView fields around it. color5 is the only numbered color
   * view that has a paired border view in this binding.
   */
  @NonNull
  public final View color5border;

  @NonNull
  public final ImageView color6;

  @NonNull
  public final ImageView color7;

  @NonNull
  public final ImageView color8;

  @NonNull
  public final ImageView color9;

  /**
   * If the layout holds a view of another type under this id, the assignment in bind throws
   * ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final ColorPickerView colorPicker;

  @NonNull
  public final TextView moreColorsText;

  /**
   * This is found by child lookup, unlike vgRoot, so it is a nested ConstraintLayout distinct from
   * the root.
   */
  @NonNull
  public final ConstraintLayout presetsContainer;

  @NonNull
  public final View topGreyView;

  @NonNull
  public final TextView tvHeader;

  /**
   * Refers to the root view itself, cast in bind, rather than to a view found by id.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  /**
   * view2 is the last lookup, made after vgRoot has already been taken from the root.
   */
  @NonNull
  public final View view2;

  /**
   * Private, so instances come only from bind, either called directly or through inflate. bind has
   * already confirmed that every argument is non-null before it gets here.
   */
  private V2DialogColorPickerMainRedesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView basicColorsText, @NonNull View check, @NonNull SwitchLabeled checkBox,
      @NonNull ImageView color1, @NonNull ImageView color10, @NonNull ImageView color11,
      @NonNull ImageView color12, @NonNull ImageView color13, @NonNull ImageView color14,
      @NonNull ImageView color15, @NonNull ImageView color16, @NonNull ImageView color17,
      @NonNull ImageView color18, @NonNull ImageView color19, @NonNull ImageView color2,
      @NonNull ImageView color20, @NonNull ImageView color21, @NonNull ImageView color22,
      @NonNull ImageView color23, @NonNull ImageView color24, @NonNull ImageView color25,
      @NonNull ImageView color26, @NonNull ImageView color27, @NonNull ImageView color28,
      @NonNull ImageView color29, @NonNull ImageView color3, @NonNull ImageView color30,
      @NonNull ImageView color31, @NonNull ImageView color32, @NonNull ImageView color33,
      @NonNull ImageView color34, @NonNull ImageView color35, @NonNull ImageView color4,
      @NonNull ImageView color5, @NonNull View color5border, @NonNull ImageView color6,
      @NonNull ImageView color7, @NonNull ImageView color8, @NonNull ImageView color9,
      @NonNull ColorPickerView colorPicker, @NonNull TextView moreColorsText,
      @NonNull ConstraintLayout presetsContainer, @NonNull View topGreyView,
      @NonNull TextView tvHeader, @NonNull ConstraintLayout vgRoot, @NonNull View view2) {
    this.rootView = rootView;
    this.basicColorsText = basicColorsText;
    this.check = check;
    this.checkBox = checkBox;
    this.color1 = color1;
    this.color10 = color10;
    this.color11 = color11;
    this.color12 = color12;
    this.color13 = color13;
    this.color14 = color14;
    this.color15 = color15;
    this.color16 = color16;
    this.color17 = color17;
    this.color18 = color18;
    this.color19 = color19;
    this.color2 = color2;
    this.color20 = color20;
    this.color21 = color21;
    this.color22 = color22;
    this.color23 = color23;
    this.color24 = color24;
    this.color25 = color25;
    this.color26 = color26;
    this.color27 = color27;
    this.color28 = color28;
    this.color29 = color29;
    this.color3 = color3;
    this.color30 = color30;
    this.color31 = color31;
    this.color32 = color32;
    this.color33 = color33;
    this.color34 = color34;
    this.color35 = color35;
    this.color4 = color4;
    this.color5 = color5;
    this.color5border = color5border;
    this.color6 = color6;
    this.color7 = color7;
    this.color8 = color8;
    this.color9 = color9;
    this.colorPicker = colorPicker;
    this.moreColorsText = moreColorsText;
    this.presetsContainer = presetsContainer;
    this.topGreyView = topGreyView;
    this.tvHeader = tvHeader;
    this.vgRoot = vgRoot;
    this.view2 = view2;
  }

  /**
   * Declares ConstraintLayout as the return type instead of View, so callers get the typed root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * during inflation.
   */
  @NonNull
  public static V2DialogColorPickerMainRedesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, parent.addView throws NullPointerException.
   */
  @NonNull
  public static V2DialogColorPickerMainRedesignBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the layout's own root rather than
    // parent, and bind can work on it. parent, when given, only supplies layout params until the
    // explicit addView below.
    View root = inflater.inflate(LayoutIds.v2_dialog_color_picker_main_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a required view is missing, the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any inflated view whose tree holds the required ids. rootView must be a
   * ConstraintLayout, or the cast before the view2 lookup throws ClassCastException once the
   * lookups through tvHeader have passed.
   */
  @NonNull
  public static V2DialogColorPickerMainRedesignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, so when several views are missing, the one reported is the
      // earliest in that order. For example, with both color2 and color10 absent, the exception
      // names color10, checked fifth, ahead of color2, checked fifteenth.
      id = ViewIds.basicColorsText;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // rather than throwing when no view has the id.
      TextView basicColorsText = ViewBindings.findChildViewById(rootView, id);
      if (basicColorsText == null) {
        break missingId;
      }

      id = ViewIds.check;
      View check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = ViewIds.checkBox;
      // The view under this id must be SwitchLabeled or a subclass of it, or the assignment throws
      // ClassCastException.
      SwitchLabeled checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.color1;
      ImageView color1 = ViewBindings.findChildViewById(rootView, id);
      if (color1 == null) {
        break missingId;
      }

      id = ViewIds.color10;
      ImageView color10 = ViewBindings.findChildViewById(rootView, id);
      if (color10 == null) {
        break missingId;
      }

      id = ViewIds.color11;
      ImageView color11 = ViewBindings.findChildViewById(rootView, id);
      if (color11 == null) {
        break missingId;
      }

      id = ViewIds.color12;
      ImageView color12 = ViewBindings.findChildViewById(rootView, id);
      if (color12 == null) {
        break missingId;
      }

      id = ViewIds.color13;
      ImageView color13 = ViewBindings.findChildViewById(rootView, id);
      if (color13 == null) {
        break missingId;
      }

      id = ViewIds.color14;
      ImageView color14 = ViewBindings.findChildViewById(rootView, id);
      if (color14 == null) {
        break missingId;
      }

      id = ViewIds.color15;
      ImageView color15 = ViewBindings.findChildViewById(rootView, id);
      if (color15 == null) {
        break missingId;
      }

      id = ViewIds.color16;
      ImageView color16 = ViewBindings.findChildViewById(rootView, id);
      if (color16 == null) {
        break missingId;
      }

      id = ViewIds.color17;
      ImageView color17 = ViewBindings.findChildViewById(rootView, id);
      if (color17 == null) {
        break missingId;
      }

      id = ViewIds.color18;
      ImageView color18 = ViewBindings.findChildViewById(rootView, id);
      if (color18 == null) {
        break missingId;
      }

      id = ViewIds.color19;
      ImageView color19 = ViewBindings.findChildViewById(rootView, id);
      if (color19 == null) {
        break missingId;
      }

      id = ViewIds.color2;
      ImageView color2 = ViewBindings.findChildViewById(rootView, id);
      if (color2 == null) {
        break missingId;
      }

      id = ViewIds.color20;
      ImageView color20 = ViewBindings.findChildViewById(rootView, id);
      if (color20 == null) {
        break missingId;
      }

      id = ViewIds.color21;
      ImageView color21 = ViewBindings.findChildViewById(rootView, id);
      if (color21 == null) {
        break missingId;
      }

      id = ViewIds.color22;
      ImageView color22 = ViewBindings.findChildViewById(rootView, id);
      if (color22 == null) {
        break missingId;
      }

      id = ViewIds.color23;
      ImageView color23 = ViewBindings.findChildViewById(rootView, id);
      if (color23 == null) {
        break missingId;
      }

      id = ViewIds.color24;
      ImageView color24 = ViewBindings.findChildViewById(rootView, id);
      if (color24 == null) {
        break missingId;
      }

      id = ViewIds.color25;
      ImageView color25 = ViewBindings.findChildViewById(rootView, id);
      if (color25 == null) {
        break missingId;
      }

      id = ViewIds.color26;
      ImageView color26 = ViewBindings.findChildViewById(rootView, id);
      if (color26 == null) {
        break missingId;
      }

      id = ViewIds.color27;
      ImageView color27 = ViewBindings.findChildViewById(rootView, id);
      if (color27 == null) {
        break missingId;
      }

      id = ViewIds.color28;
      ImageView color28 = ViewBindings.findChildViewById(rootView, id);
      if (color28 == null) {
        break missingId;
      }

      id = ViewIds.color29;
      ImageView color29 = ViewBindings.findChildViewById(rootView, id);
      if (color29 == null) {
        break missingId;
      }

      id = ViewIds.color3;
      ImageView color3 = ViewBindings.findChildViewById(rootView, id);
      if (color3 == null) {
        break missingId;
      }

      id = ViewIds.color30;
      ImageView color30 = ViewBindings.findChildViewById(rootView, id);
      if (color30 == null) {
        break missingId;
      }

      id = ViewIds.color31;
      ImageView color31 = ViewBindings.findChildViewById(rootView, id);
      if (color31 == null) {
        break missingId;
      }

      id = ViewIds.color32;
      ImageView color32 = ViewBindings.findChildViewById(rootView, id);
      if (color32 == null) {
        break missingId;
      }

      id = ViewIds.color33;
      ImageView color33 = ViewBindings.findChildViewById(rootView, id);
      if (color33 == null) {
        break missingId;
      }

      id = ViewIds.color34;
      ImageView color34 = ViewBindings.findChildViewById(rootView, id);
      if (color34 == null) {
        break missingId;
      }

      id = ViewIds.color35;
      ImageView color35 = ViewBindings.findChildViewById(rootView, id);
      if (color35 == null) {
        break missingId;
      }

      id = ViewIds.color4;
      ImageView color4 = ViewBindings.findChildViewById(rootView, id);
      if (color4 == null) {
        break missingId;
      }

      id = ViewIds.color5;
      ImageView color5 = ViewBindings.findChildViewById(rootView, id);
      if (color5 == null) {
        break missingId;
      }

      id = ViewIds.color5border;
      // Any view type satisfies this View-typed assignment, so only absence can fail here.
      View color5border = ViewBindings.findChildViewById(rootView, id);
      if (color5border == null) {
        break missingId;
      }

      id = ViewIds.color6;
      ImageView color6 = ViewBindings.findChildViewById(rootView, id);
      if (color6 == null) {
        break missingId;
      }

      id = ViewIds.color7;
      ImageView color7 = ViewBindings.findChildViewById(rootView, id);
      if (color7 == null) {
        break missingId;
      }

      id = ViewIds.color8;
      ImageView color8 = ViewBindings.findChildViewById(rootView, id);
      if (color8 == null) {
        break missingId;
      }

      id = ViewIds.color9;
      ImageView color9 = ViewBindings.findChildViewById(rootView, id);
      if (color9 == null) {
        break missingId;
      }

      id = ViewIds.colorPicker;
      ColorPickerView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = ViewIds.moreColorsText;
      TextView moreColorsText = ViewBindings.findChildViewById(rootView, id);
      if (moreColorsText == null) {
        break missingId;
      }

      id = ViewIds.presetsContainer;
      ConstraintLayout presetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (presetsContainer == null) {
        break missingId;
      }

      id = ViewIds.topGreyView;
      View topGreyView = ViewBindings.findChildViewById(rootView, id);
      if (topGreyView == null) {
        break missingId;
      }

      id = ViewIds.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root serves as vgRoot because findChildViewById never returns the view it searches
      // from. This cast throws ClassCastException for a non-ConstraintLayout root even though
      // view2 has not been checked yet.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      id = ViewIds.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again for the rootView parameter
      // and is the same object as vgRoot.
      return new V2DialogColorPickerMainRedesignBinding((ConstraintLayout) rootView, basicColorsText,
          check, checkBox, color1, color10, color11, color12, color13, color14, color15, color16,
          color17, color18, color19, color2, color20, color21, color22, color23, color24, color25,
          color26, color27, color28, color29, color3, color30, color31, color32, color33, color34,
          color35, color4, color5, color5border, color6, color7, color8, color9, colorPicker,
          moreColorsText, presetsContainer, topGreyView, tvHeader, vgRoot, view2);
    }
    // id still holds the value assigned just before the lookup that failed. getResourceName turns
    // it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps bind's NonNull result true. No binding object
    // is created when this fires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
