/*
 * Serializable body for the session POST, whose property names are the JSON keys. fromConfig
 * copies browser, OS, platform, device and model from a ClickStreamConfig, and takes the user and
 * stream uuids and the creation time from its arguments.
 */
package api.models

import app.database.ClickStreamSDK.ClickStreamConfig
import kotlinx.serialization.Serializable

@Serializable
internal data class InitSessionRequestBody(
    val uUid: String,   // user uuid
    val stUid: String,  // stream uuid
    val crAt: Long,     // created at
    val br: String,     // browser
    val os: String,
    val plf: String,    // platform
    val dv: String,     // device
    val dm: String      // device model
) {
    companion object {
        fun fromConfig(config: ClickStreamConfig,
                       userUuid: String,
                       streamUuid : String,
                       createdAt : Long
        ): InitSessionRequestBody {
            // Named arguments mean the argument order has no effect on which field gets which
            // value.
            return InitSessionRequestBody(
                br = config.browser,
                os = config.os,
                plf = config.platform,
                dv = config.device,
                dm = config.deviceModel,
                uUid = userUuid,
                stUid = streamUuid,
                crAt = createdAt
            )
        }
    }
}
