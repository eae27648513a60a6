/*
 * Wraps bottom_bar_layout_date, a ConstraintLayout root holding six RecyclerViews, two
 * LinearLayouts and ten plain Views, each exposed as a final public field. inflate builds the
 * hierarchy and hands it to bind. bind looks up the 18 children one at a time in field order, then
 * either returns a binding with every field set or throws, naming the first id that was absent.
 * The root is reachable both through getRoot and as bottomAb.
 */
package com.dratavo.editor2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import resources.LayoutIds;

public final class BottomBarLayoutDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View amPmGreenView;

  @NonNull
  public final RecyclerView amPmRecycler;

  /**
   * This is the same object as rootView; bind takes it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout bottomAb;

  @NonNull
  public final View centerGreenView;

  @NonNull
  public final View centerLine;

  @NonNull
  public final View centerShadowView;

  @NonNull
  public final LinearLayout centerViewContainer;

  @NonNull
  public final View dateGreenView;

  @NonNull
  public final RecyclerView dateRecycler;

  @NonNull
  public final View dateTimeSeparator;

  @NonNull
  public final View hoursGreenView;

  @NonNull
  public final RecyclerView hoursRecycler;

  @NonNull
  public final View minutesGreenView;

  @NonNull
  public final RecyclerView minutesRecycler;

  @NonNull
  public final View monthGreenView;

  @NonNull
  public final RecyclerView monthRecycler;

  @NonNull
  public final LinearLayout recyclersContainer;

  @NonNull
  public final View yearGreenView;

  @NonNull
  public final RecyclerView yearRecycler;

  /**
   * The constructor stores all 20 references without checking them. bind is its only caller and
   * passes only non-null views, with rootView and bottomAb identical.
   */
  private BottomBarLayoutDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull View amPmGreenView, @NonNull RecyclerView amPmRecycler,
      @NonNull ConstraintLayout bottomAb, @NonNull View centerGreenView, @NonNull View centerLine,
      @NonNull View centerShadowView, @NonNull LinearLayout centerViewContainer,
      @NonNull View dateGreenView, @NonNull RecyclerView dateRecycler,
      @NonNull View dateTimeSeparator, @NonNull View hoursGreenView,
      @NonNull RecyclerView hoursRecycler, @NonNull View minutesGreenView,
      @NonNull RecyclerView minutesRecycler, @NonNull View monthGreenView,
      @NonNull RecyclerView monthRecycler, @NonNull LinearLayout recyclersContainer,
      @NonNull View yearGreenView, @NonNull RecyclerView yearRecycler) {
    this.rootView = rootView;
    this.amPmGreenView = amPmGreenView;
    this.amPmRecycler = amPmRecycler;
    this.bottomAb = bottomAb;
    this.centerGreenView = centerGreenView;
    this.centerLine = centerLine;
    this.centerShadowView = centerShadowView;
    this.centerViewContainer = centerViewContainer;
    this.dateGreenView = dateGreenView;
    this.dateRecycler = dateRecycler;
    this.dateTimeSeparator = dateTimeSeparator;
    this.hoursGreenView = hoursGreenView;
    this.hoursRecycler = hoursRecycler;
    this.minutesGreenView = minutesGreenView;
    this.minutesRecycler = minutesRecycler;
    this.monthGreenView = monthGreenView;
    this.monthRecycler = monthRecycler;
    this.recyclersContainer = recyclersContainer;
    this.yearGreenView = yearGreenView;
    this.yearRecycler = yearRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarLayoutDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container, so its XML layout attributes
    // take effect only once the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarLayoutDateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent only shapes LayoutParams, and addView below does the
    // attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.bottom_bar_layout_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarLayoutDateBinding bind(@NonNull View rootView) {
    int id;
    // All 18 lookups share one exit. id is set before each search, so a break leaves it at the
    // failing id. For example, if every view through hours_green_view is found but hours_recycler
    // is null, id stays ViewIds.hours_recycler and later views are never searched.
    missingId: {
      id = ViewIds.am_pm_green_view;
      View amPmGreenView = ViewBindings.findChildViewById(rootView, id);
      if (amPmGreenView == null) {
        break missingId;
      }

      id = ViewIds.am_pm_recycler;
      // Each RecyclerView cast runs only on a non-null result. A view under this id that is of
      // another type throws ClassCastException instead of the missing-view error.
      RecyclerView amPmRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (amPmRecycler == null) {
        break missingId;
      }

      // The root cast sits between lookups. If am_pm_green_view or am_pm_recycler is absent, the
      // missing-view error is thrown first. Only when both are found does a root that is not a
      // ConstraintLayout fail here.
      ConstraintLayout bottomAb = (ConstraintLayout) rootView;

      id = ViewIds.center_green_view;
      View centerGreenView = ViewBindings.findChildViewById(rootView, id);
      if (centerGreenView == null) {
        break missingId;
      }

      id = ViewIds.center_line;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = ViewIds.center_shadow_view;
      View centerShadowView = ViewBindings.findChildViewById(rootView, id);
      if (centerShadowView == null) {
        break missingId;
      }

      id = ViewIds.center_view_container;
      // Like recyclers_container below, this must be a LinearLayout; the ten plain View fields are
      // not cast and accept any view type.
      LinearLayout centerViewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerViewContainer == null) {
        break missingId;
      }

      id = ViewIds.date_green_view;
      View dateGreenView = ViewBindings.findChildViewById(rootView, id);
      if (dateGreenView == null) {
        break missingId;
      }

      id = ViewIds.date_recycler;
      RecyclerView dateRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dateRecycler == null) {
        break missingId;
      }

      id = ViewIds.date_time_separator;
      View dateTimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeSeparator == null) {
        break missingId;
      }

      id = ViewIds.hours_green_view;
      View hoursGreenView = ViewBindings.findChildViewById(rootView, id);
      if (hoursGreenView == null) {
        break missingId;
      }

      id = ViewIds.hours_recycler;
      RecyclerView hoursRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (hoursRecycler == null) {
        break missingId;
      }

      id = ViewIds.minutes_green_view;
      View minutesGreenView = ViewBindings.findChildViewById(rootView, id);
      if (minutesGreenView == null) {
        break missingId;
      }

      id = ViewIds.minutes_recycler;
      RecyclerView minutesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (minutesRecycler == null) {
        break missingId;
      }

      id = ViewIds.month_green_view;
      View monthGreenView = ViewBindings.findChildViewById(rootView, id);
      if (monthGreenView == null) {
        break missingId;
      }

      id = ViewIds.month_recycler;
      RecyclerView monthRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (monthRecycler == null) {
        break missingId;
      }

      id = ViewIds.recyclers_container;
      LinearLayout recyclersContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recyclersContainer == null) {
        break missingId;
      }

      id = ViewIds.year_green_view;
      View yearGreenView = ViewBindings.findChildViewById(rootView, id);
      if (yearGreenView == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all 18 children were found, so no field of
      // the result is null.
      id = ViewIds.year_recycler;
      RecyclerView yearRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (yearRecycler == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Ten of these arguments are
      // plain Views, so swapping two of them would still compile but bind the wrong view to a
      // field.
      return new BottomBarLayoutDateBinding((ConstraintLayout) rootView, amPmGreenView,
          amPmRecycler, bottomAb, centerGreenView, centerLine, centerShadowView,
          centerViewContainer, dateGreenView, dateRecycler, dateTimeSeparator, hoursGreenView,
          hoursRecycler, minutesGreenView, minutesRecycler, monthGreenView, monthRecycler,
          recyclersContainer, yearGreenView, yearRecycler);
    }
    // getResourceName maps the numeric id back to its resource name, so the message identifies the
    // missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
