/*
 * Reads and changes join_stream rows, each keyed by a stream_uuid and guest_stream_uuid pair and
 * carrying a failsCount. getStreamsToJoin returns every row as a Query that listens on
 * "join_stream". incrementFails and deleteJoin each touch one pair and then notify "join_stream",
 * so that query reruns.
 */
package app.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class JoinStreamQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Adds one to failsCount for the matching pair. If no row matches, nothing changes, but
   * listeners are still notified.
   */
  public fun incrementFails(stream_uuid: String, guest_stream_uuid: String) {
    driver.execute(253984869, """
    |UPDATE join_stream
    |    SET failsCount = failsCount + 1
    |    WHERE stream_uuid = ? AND guest_stream_uuid = ?
    """.trimMargin(), 2) {
      bindString(0, stream_uuid)
      bindString(1, guest_stream_uuid)
    }
    notifyQueries(253984869) { emit ->
      emit("join_stream")
    }
  }

  public fun getStreamsToJoin(): Query<Join_stream> = getStreamsToJoin(::Join_stream)

  /**
   * Columns map by position: 0 is stream_uuid, 1 is guest_stream_uuid, 2 is failsCount.
   */
  public fun <T : Any> getStreamsToJoin(mapper: (
    stream_uuid: String,
    guest_stream_uuid: String,
    failsCount: Long,
  ) -> T): Query<T> = Query(798152491, arrayOf("join_stream"), driver, "JoinStream.sq", "getStreamsToJoin", """
  |SELECT * FROM join_stream
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!
    )
  }

  public fun deleteJoin(stream_uuid: String, guest_stream_uuid: String) {
    driver.execute(884089524, """
    |DELETE FROM join_stream
    |    WHERE stream_uuid = ? AND guest_stream_uuid = ?
    """.trimMargin(), 2) {
      bindString(0, stream_uuid)
      bindString(1, guest_stream_uuid)
    }
    notifyQueries(884089524) { emit ->
      emit("join_stream")
    }
  }
}
