package com.google.firebase.crashlytics.internal.breadcrumbs;

/** Stand-in for Crashlytics' BreadcrumbHandler (see crashlytics.internal.Logger). */
public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
