/*
 * Runs SQL on the event table through a SqlDriver: reads one cluster's events, counts rows whose
 * cluster_number is 0 (not yet in a cluster), inserts events, moves all such rows into the highest
 * cluster id, and deletes by cluster. Reads return Query objects that listen on "event". Every
 * write then calls notifyQueries for "event", so those queries rerun and observers see fresh rows.
 */
package app.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class EventQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Keeps the cluster number so every execute rebinds it. Because it listens on "event", any write
   * here that notifies "event" makes it rerun.
   */
  private inner class ByClusterQuery<out T : Any>(
    public val clusterNumber: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-376722108, """
        |SELECT * FROM event
        |    WHERE cluster_number = ?
        """.trimMargin(), mapper, 1) {
      bindLong(0, clusterNumber)
    }

    override fun toString(): String = "Event.sq:getByCluster"
  }

  /**
   * Default mapper builds an Event. The trailing underscore keeps the lambda parameter from
   * shadowing cluster_number.
   */
  public fun getByCluster(cluster_number: Long): Query<Event> = getByCluster(cluster_number) {
      name, attributes, user_uuid, stream_uuid, created, cluster_number_ ->
    Event(
      name,
      attributes,
      user_uuid,
      stream_uuid,
      created,
      cluster_number_
    )
  }

  /**
   * Columns are read by position 0 to 5, so this relies on the table's column order. Only
   * attributes may be null, and !! throws on a null in any other column.
   */
  public fun <T : Any> getByCluster(cluster_number: Long, mapper: (
    name: String,
    attributes: String?,
    user_uuid: String,
    stream_uuid: String,
    created: Long,
    cluster_number: Long,
  ) -> T): Query<T> = ByClusterQuery(cluster_number) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)!!
    )
  }

  /**
   * Counts the rows in cluster 0. It is registered on "event", so insert, clusterUnclustered and
   * deleteByClusterNumber all refresh it.
   */
  public fun getUnclusteredEventsSize(): Query<Long> = Query(1826951323, arrayOf("event"),
      driver, "Event.sq", "getUnclusteredEventsSize", """
  |SELECT (count(*)) AS size
  |    FROM event WHERE cluster_number = 0
  |    ORDER BY cluster_number
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  public fun insert(event: Event) {
    driver.execute(-340136368, """
    |INSERT INTO event(name, attributes, user_uuid, stream_uuid, created, cluster_number)
    |    VALUES (?, ?, ?, ?, ?, ?)
    """.trimMargin(), 6) {
      bindString(0, event.name)
      bindString(1, event.attributes)
      bindString(2, event.user_uuid)
      bindString(3, event.stream_uuid)
      bindLong(4, event.created)
      bindLong(5, event.cluster_number)
    }
    notifyQueries(-340136368) { emit ->
      emit("event")
    }
  }

  /**
   * If the cluster table has no rows, MAX(id) is NULL and the matched rows get a NULL
   * cluster_number, so a cluster row should exist first.
   */
  public fun clusterUnclustered() {
    driver.execute(-1033309320, """
    |UPDATE event
    |    SET cluster_number = (SELECT MAX(id) FROM cluster), user_uuid = user_uuid
    |    WHERE cluster_number = 0
    """.trimMargin(), 0)
    notifyQueries(-1033309320) { emit ->
      emit("event")
    }
  }

  /**
   * Deleting cluster 0 removes every event not yet assigned to a cluster.
   */
  public fun deleteByClusterNumber(clusterNumber: Long) {
    driver.execute(1587353217, """
    |DELETE FROM event
    |    WHERE cluster_number = ?
    """.trimMargin(), 1) {
      bindLong(0, clusterNumber)
    }
    notifyQueries(1587353217) { emit ->
      emit("event")
    }
  }
}
