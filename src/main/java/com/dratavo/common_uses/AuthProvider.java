/*
 * SessionUtils.requestData calls getAuthBundle once per request, on the IO scheduler.
 */
package com.dratavo.common_uses;

/**
 * Implemented by the application: the identity that API callers send.
 */
public interface AuthProvider {
    AuthBundle getAuthBundle();

    String getProjectKey();

    String getSessionToken();
}
