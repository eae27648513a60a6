package com.appsflyer;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK's property store (see AppsFlyerLib).
 */
public class AppsFlyerProperties {

    private static final AppsFlyerProperties instance = new AppsFlyerProperties();

    private final Map<String, String> values = new HashMap<>();

    public static AppsFlyerProperties getInstance() {
        return instance;
    }

    public String getString(String key) {
        return values.get(key);
    }

    /**
     * Package-private here; the SDK's set is public.
     */
    void set(String key, String value) {
        values.put(key, value);
    }
}
