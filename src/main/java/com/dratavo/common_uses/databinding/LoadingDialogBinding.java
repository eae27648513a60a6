/*
 * Binds the loading dialog layout, a RelativeLayout root holding a progress loader, an image and a
 * text view, to final fields. inflate passes the root to bind. bind casts the root first, then
 * looks up the three children in order, building the binding only when all are present. Otherwise
 * it throws with the first missing id's resource name. loadingDialogRootview and rootView end up
 * as the same object.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.dratavo.common_uses.LayoutResourceIds;
import com.dratavo.common_uses.ViewResourceIds;
import com.dratavo.common_uses.progress.ProgressCircleLoader;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loadingDialogRootview;

  @NonNull
  public final ProgressCircleLoader progress2;

  @NonNull
  public final AppCompatImageView progressBar;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root comes back detached without container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attach false. A given parent only provides layout params, and the
    // addView below attaches it, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(LayoutResourceIds.loadingDialogLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private LoadingDialogBinding(@NonNull RelativeLayout rootView,
                               @NonNull RelativeLayout loadingDialogRootview,
                               @NonNull ProgressCircleLoader progress2,
                               @NonNull AppCompatImageView progressBar,
                               @NonNull TextView textProgress) {
    this.rootView = rootView;
    this.loadingDialogRootview = loadingDialogRootview;
    this.progress2 = progress2;
    this.progressBar = progressBar;
    this.textProgress = textProgress;
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // The root itself is the loadingDialogRootview field, so no lookup is done for it. This cast
    // runs before any child lookup, so a non-RelativeLayout root throws ClassCastException instead
    // of the missing-view error.
    RelativeLayout loadingDialogRootview = (RelativeLayout) rootView;

    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The children are checked in the order progress2, progressBar, textProgress. id is updated
      // before each check so the error can name whichever is missing first.
      id = ViewResourceIds.progress2Id;
      ProgressCircleLoader progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = ViewResourceIds.progressBarId;
      AppCompatImageView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewResourceIds.textProgressId;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      // Both the first and second arguments are the same root view, so getRoot() and
      // loadingDialogRootview return one object.
      return new LoadingDialogBinding((RelativeLayout) rootView, loadingDialogRootview, progress2,
          progressBar, textProgress);
    }
    // For example, if progress2 and progressBar are found but textProgress is not, id is
    // textProgressId and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
