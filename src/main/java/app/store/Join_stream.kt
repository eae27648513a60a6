/*
 * One join_stream row: a stream pair and its failure count.
 */
package app.store

public data class Join_stream(
  public val stream_uuid: String,
  public val guest_stream_uuid: String,
  public val failsCount: Long,
)
