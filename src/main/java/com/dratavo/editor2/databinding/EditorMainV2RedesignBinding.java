/*
 * Binds the views of the editor_main_v2_redesign layout to typed final fields, so callers reach
 * each child without repeated lookups. Callers either call inflate, which inflates the layout and
 * hands its root to bind, or call bind on a root they already hold. bind looks up twenty-eight
 * child IDs in a fixed order, and only when every one is found does it call the private
 * constructor, which stores each view once. A missing ID stops the lookups at once and throws a
 * NullPointerException naming that resource, so no partly filled binding is returned.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dratavo.editor.PDFDrawerLayout;

import resources.ViewIds;
import resources.LayoutIds;

public final class EditorMainV2RedesignBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to FrameLayout, so binding a root
   * of any other type throws ClassCastException, but only after all child lookups have succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout bottomAbContainer1;

  /**
   * Held as a plain View, so only the base View API is available on it without a cast;
   * toolbarToolSettingsShadow is held the same way.
   */
  @NonNull
  public final View bottomBarsShadowAbove;

  @NonNull
  public final ConstraintLayout bottomTabsContainer;

  @NonNull
  public final RelativeLayout connectedContainer;

  @NonNull
  public final TextView connectedTextView;

  @NonNull
  public final RecyclerView constructorToolsList;

  @NonNull
  public final LinearLayout containerS2S;

  @NonNull
  public final HorizontalScrollView containerS2SScrollView;

  /**
   * The lookup in bind assigns the result to this class, so a view of another type under the
   * drawer_layout ID throws ClassCastException at that assignment instead of returning null.
   */
  @NonNull
  public final PDFDrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView editorToolsList;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView hintCloseIcon;

  @NonNull
  public final LinearLayout leftDrawer;

  @NonNull
  public final ViewPager2 list;

  @NonNull
  public final RelativeLayout offlineModeRelativeLayout;

  @NonNull
  public final TextView onlineAvailableTextView;

  @NonNull
  public final RecyclerView pagesPreview;

  @NonNull
  public final FrameLayout promptOrErrorContainer;

  @NonNull
  public final ImageView rearrangePages;

  @NonNull
  public final RelativeLayout rightDrawer2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarToolSettings;

  @NonNull
  public final FrameLayout toolbarToolSettingsContainer;

  @NonNull
  public final View toolbarToolSettingsShadow;

  @NonNull
  public final TextView tryConnectTextView;

  /**
   * Form for a detached root: with no parent the inflater applies no parent-generated layout
   * params, and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static EditorMainV2RedesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorMainV2RedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater still derives layout params from
    // parent when one is given, but returns the layout root rather than the parent, which bind
    // needs as its argument.
    View root = inflater.inflate(LayoutIds.editor_main_v2_redesign, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added as the last child of
    // parent before the lookups run, so it is already attached if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the same root bind received, typed as FrameLayout to narrow the View return type
   * declared by the ViewBinding interface.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, which passes views already found under the matching
   * IDs; the constructor itself performs no lookups or checks.
   */
  private EditorMainV2RedesignBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout bottomAbContainer1, @NonNull View bottomBarsShadowAbove,
      @NonNull ConstraintLayout bottomTabsContainer, @NonNull RelativeLayout connectedContainer,
      @NonNull TextView connectedTextView, @NonNull RecyclerView constructorToolsList,
      @NonNull LinearLayout containerS2S, @NonNull HorizontalScrollView containerS2SScrollView,
      @NonNull PDFDrawerLayout drawerLayout, @NonNull RecyclerView editorToolsList,
      @NonNull ImageView errorIcon, @NonNull ImageView hintCloseIcon,
      @NonNull LinearLayout leftDrawer, @NonNull ViewPager2 list,
      @NonNull RelativeLayout offlineModeRelativeLayout, @NonNull TextView onlineAvailableTextView,
      @NonNull RecyclerView pagesPreview, @NonNull FrameLayout promptOrErrorContainer,
      @NonNull ImageView rearrangePages, @NonNull RelativeLayout rightDrawer2,
      @NonNull TabLayout tabLayout, @NonNull TextView text, @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolbarToolSettings, @NonNull FrameLayout toolbarToolSettingsContainer,
      @NonNull View toolbarToolSettingsShadow, @NonNull TextView tryConnectTextView) {
    // The fields are final, so each binding stays tied to these exact view instances for its whole
    // life; a new inflate or bind is needed to get a different view tree.
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomAbContainer1 = bottomAbContainer1;
    this.bottomBarsShadowAbove = bottomBarsShadowAbove;
    this.bottomTabsContainer = bottomTabsContainer;
    this.connectedContainer = connectedContainer;
    this.connectedTextView = connectedTextView;
    this.constructorToolsList = constructorToolsList;
    this.containerS2S = containerS2S;
    this.containerS2SScrollView = containerS2SScrollView;
    this.drawerLayout = drawerLayout;
    this.editorToolsList = editorToolsList;
    this.errorIcon = errorIcon;
    this.hintCloseIcon = hintCloseIcon;
    this.leftDrawer = leftDrawer;
    this.list = list;
    this.offlineModeRelativeLayout = offlineModeRelativeLayout;
    this.onlineAvailableTextView = onlineAvailableTextView;
    this.pagesPreview = pagesPreview;
    this.promptOrErrorContainer = promptOrErrorContainer;
    this.rearrangePages = rearrangePages;
    this.rightDrawer2 = rightDrawer2;
    this.tabLayout = tabLayout;
    this.text = text;
    this.toolbar = toolbar;
    this.toolbarToolSettings = toolbarToolSettings;
    this.toolbarToolSettingsContainer = toolbarToolSettingsContainer;
    this.toolbarToolSettingsShadow = toolbarToolSettingsShadow;
    this.tryConnectTextView = tryConnectTextView;
  }

  @NonNull
  public static EditorMainV2RedesignBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // id is assigned before each lookup, so when the block is left by break it still holds the ID
    // that was not found.
    missingId: {
      // Lookups run in field order, and when several views are missing only the first one reached
      // is reported; for example, a layout lacking both tabLayout and toolbar reports tabLayout,
      // since it is checked first.
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.bottomAbContainer1;
      FrameLayout bottomAbContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomAbContainer1 == null) {
        break missingId;
      }

      id = ViewIds.bottomBarsShadowAbove;
      View bottomBarsShadowAbove = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarsShadowAbove == null) {
        break missingId;
      }

      id = ViewIds.bottomTabsContainer;
      ConstraintLayout bottomTabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabsContainer == null) {
        break missingId;
      }

      id = ViewIds.connectedContainer;
      RelativeLayout connectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectedContainer == null) {
        break missingId;
      }

      id = ViewIds.connectedTextView;
      TextView connectedTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectedTextView == null) {
        break missingId;
      }

      id = ViewIds.constructorToolsList;
      RecyclerView constructorToolsList = ViewBindings.findChildViewById(rootView, id);
      if (constructorToolsList == null) {
        break missingId;
      }

      id = ViewIds.containerS2S;
      LinearLayout containerS2S = ViewBindings.findChildViewById(rootView, id);
      if (containerS2S == null) {
        break missingId;
      }

      id = ViewIds.containerS2SScrollView;
      HorizontalScrollView containerS2SScrollView = ViewBindings.findChildViewById(rootView, id);
      if (containerS2SScrollView == null) {
        break missingId;
      }

      // The ID used here is drawer_layout, spelled differently from the field and local name
      // drawerLayout, so a search for the field name will not find this lookup.
      id = ViewIds.drawer_layout;
      PDFDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = ViewIds.editorToolsList;
      RecyclerView editorToolsList = ViewBindings.findChildViewById(rootView, id);
      if (editorToolsList == null) {
        break missingId;
      }

      id = ViewIds.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = ViewIds.hintCloseIcon;
      ImageView hintCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintCloseIcon == null) {
        break missingId;
      }

      id = ViewIds.leftDrawer;
      LinearLayout leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = ViewIds.list;
      ViewPager2 list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.offlineModeRelativeLayout;
      RelativeLayout offlineModeRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineModeRelativeLayout == null) {
        break missingId;
      }

      id = ViewIds.onlineAvailableTextView;
      TextView onlineAvailableTextView = ViewBindings.findChildViewById(rootView, id);
      if (onlineAvailableTextView == null) {
        break missingId;
      }

      id = ViewIds.pagesPreview;
      RecyclerView pagesPreview = ViewBindings.findChildViewById(rootView, id);
      if (pagesPreview == null) {
        break missingId;
      }

      id = ViewIds.promptOrErrorContainer;
      FrameLayout promptOrErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (promptOrErrorContainer == null) {
        break missingId;
      }

      id = ViewIds.rearrangePages;
      ImageView rearrangePages = ViewBindings.findChildViewById(rootView, id);
      if (rearrangePages == null) {
        break missingId;
      }

      id = ViewIds.rightDrawer2;
      RelativeLayout rightDrawer2 = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawer2 == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbarToolSettings;
      FrameLayout toolbarToolSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarToolSettings == null) {
        break missingId;
      }

      id = ViewIds.toolbarToolSettingsContainer;
      FrameLayout toolbarToolSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarToolSettingsContainer == null) {
        break missingId;
      }

      id = ViewIds.toolbarToolSettingsShadow;
      View toolbarToolSettingsShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarToolSettingsShadow == null) {
        break missingId;
      }

      id = ViewIds.tryConnectTextView;
      TextView tryConnectTextView = ViewBindings.findChildViewById(rootView, id);
      if (tryConnectTextView == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; returning from inside the block skips the
      // throw that follows it.
      return new EditorMainV2RedesignBinding((FrameLayout) rootView, appBar, bottomAbContainer1,
          bottomBarsShadowAbove, bottomTabsContainer, connectedContainer, connectedTextView,
          constructorToolsList, containerS2S, containerS2SScrollView, drawerLayout, editorToolsList,
          errorIcon, hintCloseIcon, leftDrawer, list, offlineModeRelativeLayout,
          onlineAvailableTextView, pagesPreview, promptOrErrorContainer, rearrangePages,
          rightDrawer2, tabLayout, text, toolbar, toolbarToolSettings, toolbarToolSettingsContainer,
          toolbarToolSettingsShadow, tryConnectTextView);
    }
    // Reached only through break. getResourceName turns the numeric ID into its full
    // package:type/entry name, so the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate never receive a binding
    // with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
