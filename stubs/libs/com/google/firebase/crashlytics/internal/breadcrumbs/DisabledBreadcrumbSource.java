package com.google.firebase.crashlytics.internal.breadcrumbs;

import com.google.firebase.crashlytics.internal.Logger;

/**
 * Stand-in for Crashlytics' DisabledBreadcrumbSource (see crashlytics.internal.Logger): the
 * source used while no analytics is there; it takes no handler.
 */
public class DisabledBreadcrumbSource implements BreadcrumbSource {

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        Logger.getLogger().d("Could not register handler for breadcrumbs events.");
    }
}
