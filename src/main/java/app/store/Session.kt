/*
 * One session row, where so and isActive may be null and every other field is required.
 */
package app.store

public data class Session(
  public val id: Long,
  public val user_uuid: String,
  public val stream_uuid: String,
  public val created: Long,
  public val so: String?,
  public val failsCount: Long,
  public val isActive: Long?,
)
