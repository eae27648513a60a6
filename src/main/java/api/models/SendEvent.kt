/*
 * Uploads a batch of events by mapping each stored Event to a request item and POSTing the whole
 * list as one JSON array with a bearer token. Debug flags on the config may replace the token once
 * or throw. Exceptions, including a failed parse of the error body, come back as code 0 with the
 * exception. Some 4xx replies are rewritten to 200 before returning.
 */
package api.models

import android.util.Log
import app.clickstream.ApiResponse
import app.clickstream.KtorHttpClient as ClickStreamRepository
import app.database.ClickStreamSDK.ClickStreamConfig
import app.database.Event
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal suspend fun ClickStreamRepository.callSendEvents(
    eventList: List<Event>,
    token: String,
    config: ClickStreamConfig
): ApiResponse<Any?> {
    try {
        Log.v("CLICK_STREAM", "<< Call endpoint send events >>")

        // One item is made per event, in the same order; an empty list posts an empty array.
        val events = eventList.map { event -> // map Event to SendEventRequestBodyItem
            SendEventRequestBodyItem(
                e = event.name,
                uUid = event.userUUID,
                stUid = event.streamUUID,
                crAt = event.dateStamp,
                attrs = event.attributes,
            )
        }

        var authToken = token
        if (config.debugFlags.breakTokenOnSendEvent) {
            //Break token for test
            authToken = "< broken token for test >"
            // As in the other calls, clearing the flag means the next send uses the real token.
            config.debugFlags = config.debugFlags.copy(breakTokenOnSendEvent = false)
        } else if (config.debugFlags.errorOnSendEvent) {
            throw Exception("Broken send event for test")
        }
        Log.v("CLICK_STREAM", "Send event breakTokenOnSendEvent: ${config.debugFlags.breakTokenOnSendEvent}")


        val response = client.post(baseUrl + "/api/v1/events/action") {
            contentType(ContentType.Application.Json)
            bearerAuth(authToken)
            setBody(events)
        }
        Log.v("CLICK_STREAM", "<< endpoint send events result: >>${ApiResponse<Any?>(responseCode = response.status.value, data = null)}")

        var responseCode = response.status.value
        if (responseCode in 400..499) { // a 4xx where every error is "entity not found" is treated as success
            val errorResponse = response.body<SendEventResponseErrorBody>()
            // This check is needed because all returns true on an empty list; without it, an empty
            // error list would turn any 4xx into 200. For example, a 404 whose two errors are both
            // "entity not found" returns 200, but one other message keeps the 404.
            if (errorResponse.data.isNotEmpty()) {
                if (errorResponse.data.all { it.message == "entity not found" }) {
                    responseCode = 200
                }
            }
        }

        return ApiResponse<Any?>(
            responseCode = responseCode,
            data = null
        )
    } catch (e: Exception) {
        Log.v("CLICK_STREAM", "Send Event error: ${e.message}")

        return ApiResponse<Any?>(
            responseCode = 0,
            data = null,
            exception = e
        )
    }
}
