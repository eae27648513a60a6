/*
 * Reads the login response from a UserSessionManager; the result may be null.
 */
package com.dratavo.singleform.editor

import com.dratavo.common_uses.data.entity.LoginResponse
import app.session.UserSessionManager

internal val LoginResponseExtractor: Function1<UserSessionManager, LoginResponse?> = {
    it.loginResponse
}
