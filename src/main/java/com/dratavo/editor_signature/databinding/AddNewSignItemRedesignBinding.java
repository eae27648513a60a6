/*
 * Binds a layout whose FrameLayout root holds an icon ImageView and a title TextView. inflate
 * produces the root and passes it to bind, which looks up icon and then title. A child that is not
 * found raises NullPointerException with that child's resource name; otherwise bind builds the
 * binding around the cast root.
 */
package com.dratavo.editor_signature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import signatureres.ResourceIds;
import signatureres.ResourceLayouts;

public final class AddNewSignItemRedesignBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private AddNewSignItemRedesignBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewSignItemRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewSignItemRedesignBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceLayouts.add_new_sign_item_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewSignItemRedesignBinding bind(@NonNull View rootView) {
    // Each lookup has its own throw instead of a shared labeled exit, so the id reported is the
    // one in the check that failed. viewId is reassigned rather than declared twice.
    int viewId = ResourceIds.icon;
    ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
    if (icon == null) {
      String missingId = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    viewId = ResourceIds.title;
    TextView title = (TextView) ViewBindings.findChildViewById(rootView, viewId);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both children are known to exist here; the FrameLayout cast is the last thing that can fail,
    // with ClassCastException.
    return new AddNewSignItemRedesignBinding((FrameLayout) rootView, icon, title);
  }
}
