/*
 * View binding for a layout whose root is itself a TextView; inflate builds it and bind wraps it,
 * exposing the same view as both root and connectionStatus.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dratavo.common_uses.LayoutResourceIds;

import androidx.viewbinding.ViewBinding;

public final class ConnectionStatusBannerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView connectionStatus;

  @NonNull
  public static ConnectionStatusBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionStatusBannerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Unattached inflation, then addView only when attachToParent is true.
    View root = inflater.inflate(LayoutResourceIds.connection_status_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private ConnectionStatusBannerBinding(@NonNull TextView rootView,
      @NonNull TextView connectionStatus) {
    this.rootView = rootView;
    this.connectionStatus = connectionStatus;
  }

  @NonNull
  public static ConnectionStatusBannerBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup: the root is the banner view, and a non-TextView root throws
    // ClassCastException here.
    TextView connectionStatus = (TextView) rootView;

    return new ConnectionStatusBannerBinding((TextView) rootView, connectionStatus);
  }
}
