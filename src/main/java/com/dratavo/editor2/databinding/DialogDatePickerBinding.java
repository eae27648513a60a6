/*
 * Inflates the dialog_date_picker layout and binds its views under a RelativeLayout root. These
 * are the apply and cancel Buttons, their LinearLayout container, two divider views, the date-time
 * LinearLayout, a DatePicker and a TimePicker. The inflate overloads create the tree and hand it
 * to bind, which is the only caller of the private constructor, so every instance holds all eight
 * children. Views are looked up once and kept in final fields, so later reads need no search.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Both dividers are held as plain View, since bind only locates them by id.
   */
  @NonNull
  public final View datePickerDividerHorizontal;

  @NonNull
  public final View datePickerDividerVertical;

  @NonNull
  public final LinearLayout dateTimeContainer;

  @NonNull
  public final DatePicker materialCalendarView;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout params. The addView call below does the
    // attaching and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_date_picker, parent, false);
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

  private DialogDatePickerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnApply,
      @NonNull Button btnCancel, @NonNull LinearLayout buttonContainer,
      @NonNull View datePickerDividerHorizontal, @NonNull View datePickerDividerVertical,
      @NonNull LinearLayout dateTimeContainer, @NonNull DatePicker materialCalendarView,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.buttonContainer = buttonContainer;
    this.datePickerDividerHorizontal = datePickerDividerHorizontal;
    this.datePickerDividerVertical = datePickerDividerVertical;
    this.dateTimeContainer = dateTimeContainer;
    this.materialCalendarView = materialCalendarView;
    this.timePicker = timePicker;
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in declaration order, and each writes id first so a break leaves the
    // failing id. For instance, if only timePicker is missing, the seven earlier lookups succeed,
    // the last break runs, and the exception names the timePicker id.
    missingId: {
      id = ViewIds.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = ViewIds.datePickerDividerHorizontal;
      View datePickerDividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (datePickerDividerHorizontal == null) {
        break missingId;
      }

      id = ViewIds.datePickerDividerVertical;
      View datePickerDividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (datePickerDividerVertical == null) {
        break missingId;
      }

      id = ViewIds.dateTimeContainer;
      LinearLayout dateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeContainer == null) {
        break missingId;
      }

      id = ViewIds.materialCalendarView;
      DatePicker materialCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (materialCalendarView == null) {
        break missingId;
      }

      id = ViewIds.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The root is cast only after all children are found. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new DialogDatePickerBinding((RelativeLayout) rootView, btnApply, btnCancel,
          buttonContainer, datePickerDividerHorizontal, datePickerDividerVertical, dateTimeContainer,
          materialCalendarView, timePicker);
    }
    // Reached only by a break. getResourceName maps the id to its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
