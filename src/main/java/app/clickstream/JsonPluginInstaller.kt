/*
 * Sets up a client's content negotiation to use kotlinx JSON serialization with default settings.
 */
package app.clickstream

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json

internal object JsonPluginInstaller {

    public fun install(config: ContentNegotiationConfig) {
        config.json()
    }
}
