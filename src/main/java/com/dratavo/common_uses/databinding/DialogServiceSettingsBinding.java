/*
 * Gives typed access to the dialog_service_settings layout, a LinearLayout root with twenty
 * required children: eleven checkboxes, three radio buttons, a radio group, three text fields, and
 * apply and reset buttons. Either inflate overload builds the tree and calls bind. bind looks each
 * child up by id in alphabetical order of field name and stops at the first one absent. Only when
 * all twenty resolve does the private constructor copy them into final fields, so any field a
 * caller reads is non-null. Otherwise a NullPointerException names the missing id.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.dratavo.common_uses.LayoutResourceIds;
import com.dratavo.common_uses.ViewResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogServiceSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton abtestEditor;

  /**
   * api is second in lookup order, so a missing api is reported only when abtestEditor was found.
   */
  @NonNull
  public final EditText api;

  @NonNull
  public final Button apply;

  @NonNull
  public final CheckBox checkBoxBreakTokenOnInitSession;

  @NonNull
  public final CheckBox checkBoxBreakTokenOnJoinStream;

  @NonNull
  public final CheckBox checkBoxBreakTokenOnSendEvent;

  @NonNull
  public final CheckBox checkBoxCanRunExperiments;

  @NonNull
  public final CheckBox checkBoxErrorOnInitSession;

  @NonNull
  public final CheckBox checkBoxErrorOnJoinStream;

  @NonNull
  public final CheckBox checkBoxErrorOnSendEvent;

  @NonNull
  public final CheckBox checkBoxUseMyDocsNewDesign;

  @NonNull
  public final CheckBox checkBoxUseNewDesign;

  @NonNull
  public final CheckBox checkBoxUsePaymentDevLink;

  /**
   * The only AppCompat-typed checkbox here; bind requires that class under its id.
   */
  @NonNull
  public final AppCompatCheckBox cutomJsFillerUrlCheckBox;

  /**
   * devPaymentLink, jsfillerHostet and api are EditText fields; the binding only exposes them and
   * never reads or writes their text itself.
   */
  @NonNull
  public final EditText devPaymentLink;

  @NonNull
  public final EditText jsfillerHostet;

  @NonNull
  public final Button reset;

  @NonNull
  public final RadioButton restEditor;

  /**
   * The RadioGroup is bound as its own field alongside the three RadioButton fields. This class
   * does not link them, so any grouping comes from the view tree.
   */
  @NonNull
  public final RadioGroup restEditorRadioGroup;

  @NonNull
  public final RadioButton socketEditor;

  /**
   * Single-argument inflate passes a null parent and false, so the root gets no container layout
   * params and is not attached.
   */
  @NonNull
  public static DialogServiceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's LinearLayout. parent, when
    // given, only shapes the root's layout params until addView below.
    View root = inflater.inflate(LayoutResourceIds.dialog_service_settings, parent, false);
    // With attachToParent true, a null parent fails here with a NullPointerException before bind
    // runs.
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

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Its arguments
   * follow the same alphabetical order as the lookups.
   */
  private DialogServiceSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton abtestEditor, @NonNull EditText api, @NonNull Button apply,
      @NonNull CheckBox checkBoxBreakTokenOnInitSession,
      @NonNull CheckBox checkBoxBreakTokenOnJoinStream,
      @NonNull CheckBox checkBoxBreakTokenOnSendEvent, @NonNull CheckBox checkBoxCanRunExperiments,
      @NonNull CheckBox checkBoxErrorOnInitSession, @NonNull CheckBox checkBoxErrorOnJoinStream,
      @NonNull CheckBox checkBoxErrorOnSendEvent, @NonNull CheckBox checkBoxUseMyDocsNewDesign,
      @NonNull CheckBox checkBoxUseNewDesign, @NonNull CheckBox checkBoxUsePaymentDevLink,
      @NonNull AppCompatCheckBox cutomJsFillerUrlCheckBox, @NonNull EditText devPaymentLink,
      @NonNull EditText jsfillerHostet, @NonNull Button reset, @NonNull RadioButton restEditor,
      @NonNull RadioGroup restEditorRadioGroup, @NonNull RadioButton socketEditor) {
    this.rootView = rootView;
    this.abtestEditor = abtestEditor;
    this.api = api;
    this.apply = apply;
    this.checkBoxBreakTokenOnInitSession = checkBoxBreakTokenOnInitSession;
    this.checkBoxBreakTokenOnJoinStream = checkBoxBreakTokenOnJoinStream;
    this.checkBoxBreakTokenOnSendEvent = checkBoxBreakTokenOnSendEvent;
    this.checkBoxCanRunExperiments = checkBoxCanRunExperiments;
    this.checkBoxErrorOnInitSession = checkBoxErrorOnInitSession;
    this.checkBoxErrorOnJoinStream = checkBoxErrorOnJoinStream;
    this.checkBoxErrorOnSendEvent = checkBoxErrorOnSendEvent;
    this.checkBoxUseMyDocsNewDesign = checkBoxUseMyDocsNewDesign;
    this.checkBoxUseNewDesign = checkBoxUseNewDesign;
    this.checkBoxUsePaymentDevLink = checkBoxUsePaymentDevLink;
    this.cutomJsFillerUrlCheckBox = cutomJsFillerUrlCheckBox;
    this.devPaymentLink = devPaymentLink;
    this.jsfillerHostet = jsfillerHostet;
    this.reset = reset;
    this.restEditor = restEditor;
    this.restEditorRadioGroup = restEditorRadioGroup;
    this.socketEditor = socketEditor;
  }

  @NonNull
  public static DialogServiceSettingsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // Each step assigns id before the search so the shared failure path after the block reports
      // the right view. Moving the assignment after the lookup would report the previous id.
      id = ViewResourceIds.abtestEditor;
      RadioButton abtestEditor = ViewBindings.findChildViewById(rootView, id);
      if (abtestEditor == null) {
        break missingId;
      }

      id = ViewResourceIds.api;
      EditText api = ViewBindings.findChildViewById(rootView, id);
      if (api == null) {
        break missingId;
      }

      id = ViewResourceIds.apply;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      // The ten CheckBox lookups run from here through checkBoxUsePaymentDevLink, and each one
      // stops the block on its first miss.
      id = ViewResourceIds.checkBoxBreakTokenOnInitSession;
      CheckBox checkBoxBreakTokenOnInitSession = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBreakTokenOnInitSession == null) {
        break missingId;
      }

      id = ViewResourceIds.checkBoxBreakTokenOnJoinStream;
      CheckBox checkBoxBreakTokenOnJoinStream = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBreakTokenOnJoinStream == null) {
        break missingId;
      }

      id = ViewResourceIds.checkBoxBreakTokenOnSendEvent;
      CheckBox checkBoxBreakTokenOnSendEvent = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBreakTokenOnSendEvent == null) {
        break missingId;
      }

      id = ViewResourceIds.checkBoxCanRunExperiments;
      CheckBox checkBoxCanRunExperiments = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCanRunExperiments == null) {
        break missingId;
      }

      id = ViewResourceIds.checkBoxErrorOnInitSession;
      CheckBox checkBoxErrorOnInitSession = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxErrorOnInitSession == null) {
        break missingId;
      }

      id = ViewResourceIds.checkBoxErrorOnJoinStream;
      CheckBox checkBoxErrorOnJoinStream = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxErrorOnJoinStream == null) {
        break missingId;
      }

      id = ViewResourceIds.checkBoxErrorOnSendEvent;
      CheckBox checkBoxErrorOnSendEvent = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxErrorOnSendEvent == null) {
        break missingId;
      }

      id = ViewResourceIds.checkBoxUseMyDocsNewDesign;
      CheckBox checkBoxUseMyDocsNewDesign = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxUseMyDocsNewDesign == null) {
        break missingId;
      }

      id = ViewResourceIds.checkBoxUseNewDesign;
      CheckBox checkBoxUseNewDesign = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxUseNewDesign == null) {
        break missingId;
      }

      id = ViewResourceIds.checkBoxUsePaymentDevLink;
      CheckBox checkBoxUsePaymentDevLink = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxUsePaymentDevLink == null) {
        break missingId;
      }

      // Typed AppCompatCheckBox, so the generic lookup casts to that class. A plain CheckBox under
      // this id fails that cast before the null check is reached.
      id = ViewResourceIds.cutomJsFillerUrlCheckBox;
      AppCompatCheckBox cutomJsFillerUrlCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (cutomJsFillerUrlCheckBox == null) {
        break missingId;
      }

      id = ViewResourceIds.devPaymentLink;
      EditText devPaymentLink = ViewBindings.findChildViewById(rootView, id);
      if (devPaymentLink == null) {
        break missingId;
      }

      id = ViewResourceIds.jsfillerHostet;
      EditText jsfillerHostet = ViewBindings.findChildViewById(rootView, id);
      if (jsfillerHostet == null) {
        break missingId;
      }

      // apply and reset are plain Buttons found at different points, because the lookup order
      // follows field names.
      id = ViewResourceIds.reset;
      Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = ViewResourceIds.restEditor;
      RadioButton restEditor = ViewBindings.findChildViewById(rootView, id);
      if (restEditor == null) {
        break missingId;
      }

      // restEditorRadioGroup is looked up after restEditor and before socketEditor only because of
      // name order. A missing group is reported only if abtestEditor through restEditor were all
      // found.
      id = ViewResourceIds.restEditorRadioGroup;
      RadioGroup restEditorRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (restEditorRadioGroup == null) {
        break missingId;
      }

      id = ViewResourceIds.socketEditor;
      RadioButton socketEditor = ViewBindings.findChildViewById(rootView, id);
      if (socketEditor == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast requires the bound root to be a
      // LinearLayout.
      return new DialogServiceSettingsBinding((LinearLayout) rootView, abtestEditor, api, apply,
          checkBoxBreakTokenOnInitSession, checkBoxBreakTokenOnJoinStream,
          checkBoxBreakTokenOnSendEvent, checkBoxCanRunExperiments, checkBoxErrorOnInitSession,
          checkBoxErrorOnJoinStream, checkBoxErrorOnSendEvent, checkBoxUseMyDocsNewDesign,
          checkBoxUseNewDesign, checkBoxUsePaymentDevLink, cutomJsFillerUrlCheckBox, devPaymentLink,
          jsfillerHostet, reset, restEditor, restEditorRadioGroup, socketEditor);
    }
    // getResourceName formats the failing id as package:type/name. If only reset is missing, all
    // lookups up to jsfillerHostet succeed and the message carries reset's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
