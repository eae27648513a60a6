/*
 * Runs fixed SQL statements against the session table through an SqlDelight driver. Each write
 * calls driver.execute and then notifyQueries with the affected table names, so any live query
 * listening on those tables is told to re-run. Each read returns a Query object that subscribes to
 * the "session" table and runs its SELECT only when executed. The mapper then turns each cursor
 * row into a value.
 */
package store

import app.store.Session

class SessionQueries(driver: app.cash.sqldelight.db.SqlDriver) : app.cash.sqldelight.TransacterImpl(driver) {
  /**
   * Writes a placeholder row with the explicit id 0 and empty uuids; the columns it does not list
   * get their schema defaults.
   */
  fun insertDefault() {
    driver.execute(-2043873949, """
    |INSERT INTO session(id, user_uuid, stream_uuid, created, failsCount)
    |VALUES (0, '', '', 0, 0)
    """.trimMargin(), 0)
    // The integer passed here is the same one given to driver.execute for this statement.
    notifyQueries(-2043873949) { emit ->
      emit("session")
    }
  }

  fun deleteById(id: Long) {
    driver.execute(-308879746, """
        |DELETE FROM session
        |        WHERE id = ?
    """.trimMargin(), 1) {
      bindLong(0, id)
    }
    // Besides "session", this also signals listeners on the "cluster" table, so queries over that
    // table re-run after a delete.
    notifyQueries(-308879746) { emit ->
      emit("cluster")
      emit("session")
    }
  }

  /**
   * Yields the number of rows matching both uuids, not the rows themselves: 0 means none, and two
   * matching rows give 2.
   */
  fun findSession(
    user_uuid: String,
    stream_uuid: String,
  ): app.cash.sqldelight.Query<Long> = FindSessionQuery(user_uuid, stream_uuid) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Uses the Session constructor as the mapper, so its parameter order must match the column order
   * read below.
   */
  fun getSessionData(ids: Long): app.cash.sqldelight.Query<Session> = getSessionData(ids, ::Session)

  fun <T : Any> getSessionData(ids: Long, mapper: (
    id: Long,
    user_uuid: String,
    stream_uuid: String,
    created: Long,
    origin: String?,
    failsCount: Long,
    isActive: Long?,
  ) -> T): app.cash.sqldelight.Query<T> = GetSessionDataQuery(ids) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4),
      cursor.getLong(5)!!,
      cursor.getLong(6)
    )
  }

  /**
   * The increment happens inside SQL, so no prior read is needed; an unknown id updates nothing.
   */
  fun incrementFails(id: Long) {
    driver.execute(2066406703, """
        |UPDATE session
        |    SET failsCount = failsCount + 1
        |    WHERE id = ?
    """.trimMargin(), 1) {
      bindLong(0, id)
    }
    notifyQueries(2066406703) { emit ->
      emit("session")
    }
  }

  fun insertSession(item: Session) {
    driver.execute(-157213812, """
    |INSERT INTO session(user_uuid, stream_uuid, created, so, failsCount, isActive)
    |VALUES (?, ?, ?, ?, ?, ?)
    """.trimMargin(), 6) {
      bindString(0, item.user_uuid)
      bindString(1, item.stream_uuid)
      bindLong(2, item.created)
      bindString(3, item.so)
      bindLong(4, item.failsCount)
      bindLong(5, item.isActive)
    }
    notifyQueries(-157213812) { emit ->
      emit("session")
    }
  }

  /**
   * last_insert_rowid() is per connection, so it must run on the same connection right after
   * insertSession. This query registers no table listener.
   */
  fun lastInsertRowId(): app.cash.sqldelight.ExecutableQuery<Long> = app.cash.sqldelight.Query(-1413845645, driver, "Session.sq", "lastInsertRowId", """SELECT last_insert_rowid()""") { cursor ->
    cursor.getLong(0)!!
  }

  fun activateSession(id: Long) {
    // Sets isActive to 1 on the given id and to 0 on every other row. For example, ids 1, 2 and 3
    // with id 2 become 0, 1, 0. An unknown id clears every row.
    driver.execute(1465620609, """
        |UPDATE session
        |    SET isActive =
        |        CASE
        |            WHEN id = ? THEN 1
        |            ELSE 0
        |        END
    """.trimMargin(), 1) {
      bindLong(0, id)
    }
    notifyQueries(1465620609) { emit ->
      emit("session")
    }
  }

  private inner class FindSessionQuery<out T : Any>(
    val user_uuid: String,
    val stream_uuid: String,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : app.cash.sqldelight.Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("session", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("session", listener = listener)
    }

    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>): app.cash.sqldelight.db.QueryResult<R> = this@SessionQueries.driver.executeQuery(-1149622870, """
    |SELECT count(*) AS size FROM session
    |    WHERE user_uuid = ? AND stream_uuid = ?
    """.trimMargin(), mapper, 2) {
      bindString(0, user_uuid)
      bindString(1, stream_uuid)
    }

    override fun toString(): String = "Session.sq:findSession"
  }

  private inner class GetSessionDataQuery<out T : Any>(
    val ids: Long,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : app.cash.sqldelight.Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("session", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("session", listener = listener)
    }

    /**
     * LIMIT 1 caps the result at one row even if the id were duplicated.
     */
    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>): app.cash.sqldelight.db.QueryResult<R> = this@SessionQueries.driver.executeQuery(-1606957059, """
        |SELECT * FROM session
        |    WHERE id = ? LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindLong(0, ids)
    }

    override fun toString(): String = "Session.sq:getSessionData"
  }
}
