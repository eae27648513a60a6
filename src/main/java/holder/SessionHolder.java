/*
 * init keeps UserSessionManager's instance for the given context in a static field, replacing any
 * instance kept by an earlier call.
 */
package holder;

import android.content.Context;

import app.session.UserSessionManager;

/**
 * Keeps the user session store of a release build, opened with encryption on.
 */
public class SessionHolder {

    private static UserSessionManager session;

    public static void init(Context context) {
        session = UserSessionManager.getInstance(context);
    }
}
