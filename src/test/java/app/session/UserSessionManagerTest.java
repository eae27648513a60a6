/*
 * Checks that a stored login outlives the in-memory copy and that storing null clears it
 * everywhere, using AppServices' shared UserSessionManager and the attribution library's
 * properties.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.appsflyer.AppsFlyerProperties;
import com.dratavo.common_uses.data.entity.LoginResponse;

import app.provider.AppServices;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSessionManagerTest {

    /**
     * Once the in-memory copy has expired the login is read back from the preferences (stored as is:
     * encryption is off); a logout drops both at once and clears the attribution user id.
     */
    @Test
    public void loginIsReadBackFromThePrefsAndLogoutDropsIt() throws InterruptedException {
        UserSessionManager session = AppServices.getDatabase();
        LoginResponse login = new LoginResponse();
        login.userId = "77";
        login.token = "t-77";
        login.project_id = "5";
        session.storeLoginResponse(login);
        // Storing a login also sets the attribution AppUserId from its userId.
        assertEquals("77", AppsFlyerProperties.getInstance().getString("AppUserId"));

        // Waits past the in-memory copy's lifetime, so this read comes from the preferences.
        Thread.sleep(2100);
        LoginResponse read = session.getLoginResponse();
        assertEquals("t-77", read.token);
        assertEquals("5", read.project_id);

        // Storing null is the logout.
        session.storeLoginResponse(null);
        assertNull(session.getLoginResponse());
        assertNull(AppsFlyerProperties.getInstance().getString("AppUserId"));
        // Waiting again shows that the preferences were cleared too, not only the memory.
        Thread.sleep(2100);
        assertNull(session.getLoginResponse());
    }
}
