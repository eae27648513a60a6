/*
 * Runs SQL against the cluster table through a SqlDriver and maps rows into Cluster objects or
 * values the caller builds. Each write executes its statement and then notifies listeners under
 * the affected table names, so live queries re-run. Reads return lazy Query objects, and the
 * session lookup uses an inner subclass that carries its bound parameter.
 */
package app.store

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class ClusterQueries(
  driver: SqlDriver
) : TransacterImpl(driver) {
  /**
   * Writes the fixed row with id 0, which selectAllClustersMapped filters out with id <> 0.
   */
  public fun insertDefault() {
    driver.execute(-739689501, """
        |INSERT INTO cluster(id, session_id, failsCount)
        |VALUES( 0, 0, 0)
        """.trimMargin(), 0)
    notifyQueries(-739689501) { emit ->
      emit("cluster")
    }
  }

  public fun deleteById(id: Long) {
    driver.execute(133202146, """DELETE FROM cluster WHERE id = ?""", 1) {
          bindLong(0, id)
        }
    // Listeners on event are notified as well as those on cluster, so queries over events re-run
    // after a cluster is deleted.
    notifyQueries(133202146) { emit ->
      emit("cluster")
      emit("event")
    }
  }

  public fun selectAllClusters(): Query<Cluster> = selectAllClustersMapped { id, session_id, failsCount_
    ->
    Cluster(
      id,
      session_id,
      failsCount_
    )
  }

  /**
   * Columns are read by position 0 to 2 in table order because of SELECT *, and each !! throws if
   * a column comes back null.
   */
  public fun <T : Any> selectAllClustersMapped(mapper: (
    id: Long,
    session_id: Long,
    failsCount: Long,
  ) -> T): Query<T> = Query(1805048408, arrayOf("cluster"), driver, "Cluster.sq", "getClusters",
      """
  |SELECT * FROM cluster
  |    WHERE id <> 0
  |    ORDER BY id
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!
    )
  }

  public fun selectBySession(session_id: Long): Query<Cluster> = selectBySessionMapped(session_id) {
      id, session_id_, failsCount ->
    Cluster(
      id,
      session_id_,
      failsCount
    )
  }

  public fun <T : Any> selectBySessionMapped(session_id: Long, mapper: (
    id: Long,
    session_id: Long,
    failsCount: Long,
  ) -> T): Query<T> = BySessionQuery(session_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!
    )
  }

  /**
   * The increment happens inside SQL, so no read is needed first; an id with no matching row
   * changes nothing, but listeners are still notified.
   */
  public fun incrementFailsCount(id: Long) {
    driver.execute(-313521773, """
        |UPDATE cluster
        |    SET failsCount = failsCount + 1
        |    WHERE id = ?
        """.trimMargin(), 1) {
          bindLong(0, id)
        }
    notifyQueries(-313521773) { emit ->
      emit("cluster")
    }
  }

  /**
   * The id column is left out, so the database assigns it; read it back with selectLastInsertRowId
   * on the same connection right after.
   */
  public fun insertCluster(session_id: Long, failsCount: Long) {
    driver.execute(284868080, """
        |INSERT INTO cluster(session_id, failsCount)
        |VALUES( ?, ?)
        """.trimMargin(), 2) {
          bindLong(0, session_id)
          bindLong(1, failsCount)
        }
    notifyQueries(284868080) { emit ->
      emit("cluster")
    }
  }

  public fun selectLastInsertRowId(): ExecutableQuery<Long> = Query(197606287, driver, "Cluster.sq", "lastInsertRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  private inner class BySessionQuery<out T : Any>(
    public val session_id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listening on the cluster table ties this query to every write above, since each of them
     * notifies cluster.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("cluster", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("cluster", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-312920377, """
    |SELECT * FROM cluster
    |    WHERE session_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, session_id)
    }

    override fun toString(): String = "Cluster.sq:getClustersBySession"
  }
}
