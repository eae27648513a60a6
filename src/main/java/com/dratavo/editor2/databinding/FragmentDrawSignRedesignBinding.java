/*
 * Wraps the sign-drawing screen layout in an object that exposes its root ConstraintLayout and
 * nineteen named child views as final fields. Callers get an instance in one of two ways: through
 * either inflate overload, both of which end in bind, or by calling bind directly on a view tree
 * that was already inflated. bind looks up every child view in a fixed order and throws on the
 * first one that is absent. A returned object therefore holds a non-null reference for each field,
 * each set once in the private constructor.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.editor.editor_signature.view.DrawViewRedesign;

import resources.LayoutIds;
import resources.ViewIds;

public final class FragmentDrawSignRedesignBinding implements ViewBinding {
  /**
   * The top view of the layout, handed out only through getRoot. bind casts the passed view to
   * ConstraintLayout, so a layout whose top element is of another class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * checkBlack, checkBlue and checkRed are typed as plain View, so callers need a cast before
   * using any widget-specific method on them.
   */
  @NonNull
  public final View checkBlack;

  @NonNull
  public final View checkBlue;

  @NonNull
  public final View checkRed;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView colorBlack;

  @NonNull
  public final ImageView colorBlue;

  @NonNull
  public final ImageView colorRed;

  /**
   * The custom drawing surface from the signature editor package. In bind the generic lookup
   * result is assigned to this type, so a view with this id of another class throws
   * ClassCastException at that assignment.
   */
  @NonNull
  public final DrawViewRedesign drawView;

  @NonNull
  public final FrameLayout editorSignaturePainter;

  @NonNull
  public final LinearLayout horizontalScrollView;

  @NonNull
  public final FrameLayout redoGroup;

  @NonNull
  public final ImageView redoImage;

  @NonNull
  public final Button save;

  @NonNull
  public final FrameLayout thickness;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final LinearLayout topUndoGroup;

  @NonNull
  public final FrameLayout undoGroup;

  @NonNull
  public final ImageView undoImage;

  /**
   * The constructor is private, so an instance can only come from bind, which passes no null
   * argument.
   */
  private FragmentDrawSignRedesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull View checkBlack, @NonNull View checkBlue, @NonNull View checkRed,
      @NonNull ImageView clear, @NonNull ImageView close, @NonNull ImageView colorBlack,
      @NonNull ImageView colorBlue, @NonNull ImageView colorRed, @NonNull DrawViewRedesign drawView,
      @NonNull FrameLayout editorSignaturePainter, @NonNull LinearLayout horizontalScrollView,
      @NonNull FrameLayout redoGroup, @NonNull ImageView redoImage, @NonNull Button save,
      @NonNull FrameLayout thickness, @NonNull FrameLayout toolbar,
      @NonNull LinearLayout topUndoGroup, @NonNull FrameLayout undoGroup,
      @NonNull ImageView undoImage) {
    this.rootView = rootView;
    this.checkBlack = checkBlack;
    this.checkBlue = checkBlue;
    this.checkRed = checkRed;
    this.clear = clear;
    this.close = close;
    this.colorBlack = colorBlack;
    this.colorBlue = colorBlue;
    this.colorRed = colorRed;
    this.drawView = drawView;
    this.editorSignaturePainter = editorSignaturePainter;
    this.horizontalScrollView = horizontalScrollView;
    this.redoGroup = redoGroup;
    this.redoImage = redoImage;
    this.save = save;
    this.thickness = thickness;
    this.toolbar = toolbar;
    this.topUndoGroup = topUndoGroup;
    this.undoGroup = undoGroup;
    this.undoImage = undoImage;
  }

  /**
   * Returns the same view given to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching. Without a parent, the layout_ attributes on the
   * layout's root are not turned into layout parameters.
   */
  @NonNull
  public static FragmentDrawSignRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attaching branch calls
   * addView on it.
   */
  @NonNull
  public static FragmentDrawSignRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // for that parent type while leaving the view detached, so attaching stays under the check
    // below.
    View root = inflater.inflate(LayoutIds.fragmentDrawSignRedesign, parent, false);
    // Attaching happens before bind. If bind then throws for a missing view, the inflated tree has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups below run in the same order as the constructor parameters, and all of them must
   * succeed before any object is built.
   */
  @NonNull
  public static FragmentDrawSignRedesignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block sends every failed lookup to the single error path below, with id still
    // holding the id that failed, without nineteen nested ifs or repeated throws.
    missingId: {
      // For example, if checkBlack and checkBlue are found but checkRed is not, the break leaves
      // id equal to ViewIds.checkRed. No later lookups run, and the message names checkRed's
      // resource.
      id = ViewIds.checkBlack;
      View checkBlack = ViewBindings.findChildViewById(rootView, id);
      if (checkBlack == null) {
        break missingId;
      }

      id = ViewIds.checkBlue;
      View checkBlue = ViewBindings.findChildViewById(rootView, id);
      if (checkBlue == null) {
        break missingId;
      }

      id = ViewIds.checkRed;
      View checkRed = ViewBindings.findChildViewById(rootView, id);
      if (checkRed == null) {
        break missingId;
      }

      id = ViewIds.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = ViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.colorBlack;
      ImageView colorBlack = ViewBindings.findChildViewById(rootView, id);
      if (colorBlack == null) {
        break missingId;
      }

      id = ViewIds.colorBlue;
      ImageView colorBlue = ViewBindings.findChildViewById(rootView, id);
      if (colorBlue == null) {
        break missingId;
      }

      id = ViewIds.colorRed;
      ImageView colorRed = ViewBindings.findChildViewById(rootView, id);
      if (colorRed == null) {
        break missingId;
      }

      id = ViewIds.drawView;
      DrawViewRedesign drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = ViewIds.editorSignaturePainter;
      FrameLayout editorSignaturePainter = ViewBindings.findChildViewById(rootView, id);
      if (editorSignaturePainter == null) {
        break missingId;
      }

      id = ViewIds.horizontalScrollView;
      LinearLayout horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = ViewIds.redoGroup;
      FrameLayout redoGroup = ViewBindings.findChildViewById(rootView, id);
      if (redoGroup == null) {
        break missingId;
      }

      id = ViewIds.redoImage;
      ImageView redoImage = ViewBindings.findChildViewById(rootView, id);
      if (redoImage == null) {
        break missingId;
      }

      id = ViewIds.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = ViewIds.thickness;
      FrameLayout thickness = ViewBindings.findChildViewById(rootView, id);
      if (thickness == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.topUndoGroup;
      LinearLayout topUndoGroup = ViewBindings.findChildViewById(rootView, id);
      if (topUndoGroup == null) {
        break missingId;
      }

      id = ViewIds.undoGroup;
      FrameLayout undoGroup = ViewBindings.findChildViewById(rootView, id);
      if (undoGroup == null) {
        break missingId;
      }

      id = ViewIds.undoImage;
      ImageView undoImage = ViewBindings.findChildViewById(rootView, id);
      if (undoImage == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The cast of rootView is the one
      // check not covered by the labeled block.
      return new FragmentDrawSignRedesignBinding((ConstraintLayout) rootView, checkBlack, checkBlue,
          checkRed, clear, close, colorBlack, colorBlue, colorRed, drawView,
          editorSignaturePainter, horizontalScrollView, redoGroup, redoImage, save, thickness,
          toolbar, topUndoGroup, undoGroup, undoImage);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
