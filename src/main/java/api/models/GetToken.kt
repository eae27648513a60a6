/*
 * Requests an auth token by POSTing the client uid as JSON to the token endpoint, and wraps the
 * HTTP status and token in an ApiResponse. Any exception becomes code 0 with the exception
 * attached.
 */
package api.models

import app.clickstream.ApiResponse
import app.clickstream.KtorHttpClient as ClickStreamRepository
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal suspend fun ClickStreamRepository.callGetToken(
    clientUid: String
): ApiResponse<String> {
    return try {
        val response = client.post(baseUrl + "/api/v1/token") {
            contentType(ContentType.Application.Json)
            setBody(TokenRequestBody(clientUid))
        }
        val responseCode = response.status.value
        val tokenBody = response.body<GetTokenResponseBody?>()
        // A null body or null token gives an empty string, so data is never null.
        val token = tokenBody?.token ?: ""
        ApiResponse(
            responseCode = responseCode,
            data = token
        )
    } catch (e: Exception) {
        ApiResponse(
            responseCode = 0,
            data = "",
            exception = e
        )
    }
}
