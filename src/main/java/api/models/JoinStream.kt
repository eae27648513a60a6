/*
 * Records that the current stream joined a parent stream by POSTing both uuids with a bearer
 * token, and returns the HTTP status in an ApiResponse with no data. As in session init, config
 * debug flags may first replace the token or throw. Every exception comes back as code 0 with the
 * exception attached.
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

internal suspend fun ClickStreamRepository.callJoinStream(
    currentStreamUUID: String,
    parentStreamUUID: String,
    token : String,
    config: ClickStreamConfig) : ApiResponse<Any?> {
    try {
        var authToken = token

        if (config.debugFlags.breakTokenOnJoinStream) { //Break token for test
            authToken = "< broken token for test >"
            // Resetting the flag through copy makes the broken token apply once, and
            // errorOnJoinStream is not checked on that call.
            config.debugFlags = config.debugFlags.copy(breakTokenOnJoinStream = false)
        } else if (config.debugFlags.errorOnJoinStream) {
            // This is caught below, so callers see code 0 rather than an exception.
            throw Exception("Broken join stream for test")
        }

        Log.v("CLICK_STREAM", "<< Call endpoint join stream >>")

        val response = client.post(baseUrl + "/api/v1/stream_joins") {
            val body = JoinStreamRequestBody(currentStreamUUID, parentStreamUUID)
            contentType(ContentType.Application.Json)
            bearerAuth(authToken)
            setBody(body)
        }
        Log.v("CLICK_STREAM", "<< endpoint join stream result: >>${ApiResponse<Any?>(responseCode = response.status.value, data = null)}")

        return ApiResponse<Any?>(
            responseCode = response.status.value,
            data = null
        )

    } catch (e: Exception) {
        Log.v("CLICK_STREAM", "join stream error: ${e.message}")

        return ApiResponse<Any?>(
            responseCode = 0,
            data = null,
            exception = e
        )
    }
}
