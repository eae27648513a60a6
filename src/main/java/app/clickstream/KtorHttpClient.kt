package app.clickstream

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import api.models.callGetToken
import api.models.callInitSession
import api.models.callJoinStream
import api.models.callSendEvents
import app.database.ClickStreamSDK.ClickStreamConfig
import app.database.Event
import app.clickstream.storage.ClickstreamSink

internal class KtorHttpClient(val storage: ClickstreamSink, val config: ClickStreamConfig) {
    val baseUrl = "${config.url}/click-stream"

    /**
     * There is no loadTokens block, so requests start without a bearer header; a 401 response runs
     * refreshTokens, then Auth retries the request once a token is fetched.
     */
    val client = HttpClient(Android) {
        install(ContentNegotiation, JsonPluginInstaller::install)
        install(Auth) {
            bearer {
                // A freshly fetched token is stored and used as both access and refresh token.
                refreshTokens {
                    val response = callGetToken(config.clientId)
                    // A failed fetch gives no tokens: nothing is stored and the 401 stands.
                    if (!response.isSuccessful) return@refreshTokens null
                    // The token is stored before it is returned, so the sink holds the token Auth
                    // will send.
                    this@KtorHttpClient.storage.send(response.data)
                    BearerTokens(response.data, response.data)
                }
            }
        }
    }

    /**
     * Passes the config argument, which shadows the constructor's config, to callInitSession.
     */
    suspend fun sendEvent(
        userUUID: String,
        token: String,
        timestamp: Long,
        config: ClickStreamConfig,
        streamUUID: String
    ) = callInitSession(userUUID, token, timestamp, config, streamUUID)

    /**
     * Uses the constructor's config.
     */
    suspend fun sendIdentify(userUUID: String, token: String, streamUUID: String) = callJoinStream(userUUID, token, streamUUID, config)

    suspend fun sendBatch(events: List<Event>, token: String) = callSendEvents(events, token, config)

}
