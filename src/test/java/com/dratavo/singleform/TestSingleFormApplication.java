package com.dratavo.singleform;

import api.FormApi;
import stubserver.StubServer;

/**
 * Robolectric runs this in place of the manifest's SingleFormApplication (its Test-prefix rule), in
 * tests and in the README's start: the forms server's address setting points at the stub server.
 */
public class TestSingleFormApplication extends SingleFormApplication {

    @Override
    public void onCreate() {
        FormApi.baseUrl = StubServer.shared().url;
        super.onCreate();
    }
}
