package com.appsflyer;

/**
 * Stand-in for the AppsFlyer attribution SDK, which the registry does not serve: it keeps the
 * customer user id on the device and sends nothing.
 */
public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setCustomerUserId(String id) {
        AppsFlyerProperties.getInstance().set("AppUserId", id);
    }
}
