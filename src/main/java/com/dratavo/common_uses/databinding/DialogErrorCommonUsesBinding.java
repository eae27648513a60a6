/*
 * Gives typed access to the dialog_error_common_uses layout: a LinearLayout root with a button,
 * two AppCompat text views and one view held only as a plain View. inflate builds the tree and
 * hands it to bind, which checks the four children in turn. bind either returns a fully populated
 * holder or throws a NullPointerException naming the first id it could not find.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.dratavo.common_uses.LayoutResourceIds;
import com.dratavo.common_uses.ViewResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogErrorCommonUsesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * Typed as plain View, so bind accepts any view class under this id, and callers must cast it to
   * use anything beyond View methods.
   */
  @NonNull
  public final View textView3;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public static DialogErrorCommonUsesBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form supplies no parent and never attaches, leaving the caller to place
    // getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorCommonUsesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.dialog_error_common_uses, parent, false);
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

  private DialogErrorCommonUsesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull View textView3,
      @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.textView3 = textView3;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static DialogErrorCommonUsesBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = ViewResourceIds.btnOk;
      // findChildViewById is generic, so a view under btnOk that is not an AppCompatButton fails
      // the implicit cast with ClassCastException rather than being treated as missing.
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = ViewResourceIds.textView3;
      View textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ViewResourceIds.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = ViewResourceIds.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogErrorCommonUsesBinding((LinearLayout) rootView, btnOk, textView3, tvHeader,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
