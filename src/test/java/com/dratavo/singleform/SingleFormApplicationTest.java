/*
 * Checks that Robolectric starts the app's Application subclass with its singletons wired up. It
 * then stores a login through the shared database and reads it back through the application's auth
 * bundle, showing that the two share one store.
 */
package com.dratavo.singleform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dratavo.common_uses.AuthBundle;
import com.dratavo.common_uses.data.entity.LoginResponse;

import app.provider.AppServices;
import app.session.UserSessionManager;
import config.AppResources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SingleFormApplicationTest {

    @Test
    public void startsFromTheManifestWithItsServices() {
        // The runner has no application in its Config, so Robolectric picks the Test-prefixed
        // subclass, and that class is still a SingleFormApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SingleFormApplication);
        SingleFormApplication app = (SingleFormApplication) RuntimeEnvironment.getApplication();
        assertSame(app, SingleFormApplication.getAppContext());
        assertNotNull(AppServices.getInstance(app).getImageService());
        // The services' database and the session manager must be one and the same object, or the
        // login stored below would not reach getAuthBundle.
        assertSame(UserSessionManager.getInstance(app), AppServices.getDatabase());
        assertTrue(SingleFormApplication.isDebug());

        LoginResponse login = new LoginResponse();
        login.userId = "42";
        login.token = "secret";
        AppServices.getDatabase().storeLoginResponse(login);
        // The bundle is built from the login stored just before, so its user id and access token
        // repeat the two values set on the LoginResponse.
        AuthBundle auth = app.getAuthBundle();
        assertEquals("42", auth.getUserId());
        assertEquals("secret", auth.getAccessToken());
        // the app's key for its servers, the one the forms server knows
        assertEquals(app.getString(AppResources.app_key), auth.getAppKey());
        assertEquals("etaxfiller", app.getProjectKey());
    }
}
