/*
 * Immutable holder read by SessionUtils.requestData, which copies appKey, accessToken and userId
 * into request headers of those names. The constructor stores its arguments as given, with no null
 * or empty checks.
 */
package com.dratavo.common_uses;

/**
 * The credentials that API calls send: the user id, the access token and the app key.
 */
public class AuthBundle {
    private final String userId;
    private final String accessToken;
    private final String appKey;

    public AuthBundle(String userId, String accessToken, String appKey) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.appKey = appKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppKey() {
        return appKey;
    }
}
