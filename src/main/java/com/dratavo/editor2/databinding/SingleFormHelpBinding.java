/*
 * Binds the single_form_help layout to a help title, a list and eight further views, keeping the
 * root as a plain View. inflate builds the tree and passes it to bind. bind looks up the optional
 * children without checks and stores them even when null, while help_title and list go through the
 * labeled block and must be present. Only a missing help_title or list makes bind throw.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class SingleFormHelpBinding implements ViewBinding {
  /**
   * Typed as a plain View, so neither bind nor getRoot casts the root, and any root type is
   * accepted.
   */
  @NonNull
  private final View rootView;

  public final View bottomShadow;

  public final LinearLayout buttonPanel;

  public final ImageView closePanel;

  public final RelativeLayout helpSections;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final ListView list;

  public final LinearLayout support;

  public final RelativeLayout titleContainer;

  public final View topShadow;

  public final WebView webview;

  @NonNull
  public static SingleFormHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleFormHelpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root gets matching layout params, but the view is added to it
    // only through the explicit addView below.
    View root = inflater.inflate(LayoutIds.single_form_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private SingleFormHelpBinding(@NonNull View rootView, View bottomShadow,
      LinearLayout buttonPanel, ImageView closePanel, RelativeLayout helpSections,
      @NonNull TextView helpTitle, @NonNull ListView list, LinearLayout support,
      RelativeLayout titleContainer, View topShadow, WebView webview) {
    this.rootView = rootView;
    this.bottomShadow = bottomShadow;
    this.buttonPanel = buttonPanel;
    this.closePanel = closePanel;
    this.helpSections = helpSections;
    this.helpTitle = helpTitle;
    this.list = list;
    this.support = support;
    this.titleContainer = titleContainer;
    this.topShadow = topShadow;
    this.webview = webview;
  }

  @NonNull
  public static SingleFormHelpBinding bind(@NonNull View rootView) {
    // Only helpTitle and list are required; the other views may be absent in some layout variants.
    View bottomShadow = ViewBindings.findChildViewById(rootView, ViewIds.bottom_shadow);
    // Optional lookups are never checked, so their position before or after the required ones
    // never changes whether bind succeeds.
    LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, ViewIds.button_panel);
    ImageView closePanel = ViewBindings.findChildViewById(rootView, ViewIds.close_panel);
    RelativeLayout helpSections = ViewBindings.findChildViewById(rootView, ViewIds.help_sections);
    int id;
    // Only the two required lookups can break out; id then holds help_title or list, whichever was
    // searched last, and that name goes into the exception.
    missingId: {
      id = ViewIds.help_title;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = ViewIds.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // These lookups run only after both required views were found, so a missing helpTitle or
      // list throws before they are ever searched.
      LinearLayout support = ViewBindings.findChildViewById(rootView, ViewIds.support);
      RelativeLayout titleContainer =
          ViewBindings.findChildViewById(rootView, ViewIds.title_container);
      View topShadow = ViewBindings.findChildViewById(rootView, ViewIds.top_shadow);
      WebView webview = ViewBindings.findChildViewById(rootView, ViewIds.webview);

      // rootView is passed through uncast, matching its plain View field type.
      return new SingleFormHelpBinding(rootView, bottomShadow, buttonPanel, closePanel,
          helpSections, helpTitle, list, support, titleContainer, topShadow, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
