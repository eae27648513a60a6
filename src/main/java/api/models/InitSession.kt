/*
 * Creates a session by POSTing a body built from the config, the user and stream uuids and the
 * creation time, with the bearer token, and returns only the HTTP status. Debug flags on the
 * config can first swap in an invalid token or force an error. Exceptions are returned as an
 * ApiResponse with code 0 rather than thrown.
 */
package api.models

import android.util.Log
import app.clickstream.ApiResponse
import app.clickstream.KtorHttpClient as ClickStreamRepository
import app.database.ClickStreamSDK.ClickStreamConfig
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal suspend fun ClickStreamRepository.callInitSession(
    userUuid: String,
    streamUuid: String,
    createdAt : Long,
    config: ClickStreamConfig,
    token : String
): ApiResponse<Any?> {
    try {
        Log.v("CLICK_STREAM", "<< Call endpoint init session >>")

        var authToken = token

        if (config.debugFlags.breakTokenOnInitSession) { //Break token for test
            authToken = "< broken token for test >"
            // Clearing the flag on the shared config limits the broken token to one call. Because
            // of the check order, this flag wins over errorOnInitSession when both are set.
            config.debugFlags = config.debugFlags.copy(breakTokenOnInitSession = false)
        } else if (config.debugFlags.errorOnInitSession) {
            throw Exception("Broken init session for test")
        }

        val response = client.post(baseUrl + "/api/v1/sessions") {
            val body = InitSessionRequestBody.fromConfig(config, userUuid, streamUuid, createdAt)
            contentType(ContentType.Application.Json)
            bearerAuth(authToken)
            setBody(body)
        }
        Log.v("CLICK_STREAM", "<< endpoint init session result: >>${ApiResponse<Any?>(responseCode = response.status.value, data = null)}")

        return ApiResponse<Any?>(
            responseCode = response.status.value,
            data = null
        )
    } catch (e: Exception) {
        Log.v("CLICK_STREAM", "init session error: ${e.message}")

        return ApiResponse<Any?>(
            responseCode = 0,
            data = null,
            exception = e
        )
    }
}
