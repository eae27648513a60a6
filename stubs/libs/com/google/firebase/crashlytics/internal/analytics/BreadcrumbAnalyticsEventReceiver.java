package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Crashlytics' BreadcrumbAnalyticsEventReceiver (see crashlytics.internal.Logger):
 * turns each analytics event into a breadcrumb ("$A$:" and the event as JSON) for the registered
 * handler; events before a handler is registered are dropped.
 */
public class BreadcrumbAnalyticsEventReceiver implements AnalyticsEventReceiver, BreadcrumbSource {

    private static final String BREADCRUMB_PREFIX = "$A$:";

    private BreadcrumbHandler breadcrumbHandler;

    @Override
    public void onEvent(String name, Bundle params) {
        BreadcrumbHandler handler = breadcrumbHandler;
        if (handler == null) {
            return;
        }
        try {
            handler.handleBreadcrumb(BREADCRUMB_PREFIX + serializeEvent(name, params));
        } catch (JSONException e) {
            com.google.firebase.crashlytics.internal.Logger.getLogger().w("Unable to serialize Firebase Analytics event to breadcrumb.");
        }
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        this.breadcrumbHandler = breadcrumbHandler;
    }

    private static String serializeEvent(String name, Bundle params) throws JSONException {
        JSONObject enclosingObject = new JSONObject();
        JSONObject paramsObject = new JSONObject();
        if (params != null) {
            for (String key : params.keySet()) {
                paramsObject.put(key, params.get(key));
            }
        }
        enclosingObject.put("name", name);
        enclosingObject.put("parameters", paramsObject);
        return enclosingObject.toString();
    }
}
