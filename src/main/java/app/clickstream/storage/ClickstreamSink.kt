/*
 * Declares one suspending send operation that takes a stream id string.
 */
package app.clickstream.storage

interface ClickstreamSink {

    suspend fun send(streamId: String)
}
