package store

class SessionQueries(driver: app.cash.sqldelight.db.SqlDriver) : app.cash.sqldelight.TransacterImpl(driver) {
  fun insertDefault() {
    e().c0(-2043873949, """
    |INSERT INTO session(id, user_uuid, stream_uuid, created, failsCount)
    |VALUES (0, '', '', 0, 0)
    """.trimMargin(), 0)
    f(-2043873949) { emit ->
      emit("session")
    }
  }

  fun deleteById(id: Long) {
    e().c0(-308879746, """
        |DELETE FROM session
        |        WHERE id = ?
    """.trimMargin(), 1) {
      b(0, id)
    }
    f(-308879746) { emit ->
      emit("cluster")
      emit("session")
    }
  }

  /**
   * Returns a row count for the pair, not an id; 0 means no matching session.
   */
  fun findSession(
    user_uuid: String,
    stream_uuid: String,
  ): app.cash.sqldelight.Query<Long> = FindSessionQuery(user_uuid, stream_uuid) { cursor ->
    cursor.getLong(0)!!
  }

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
   * The increment happens inside SQL, avoiding a separate read and write; an unknown id changes
   * nothing.
   */
  fun incrementFails(id: Long) {
    e().c0(2066406703, """
        |UPDATE session
        |    SET failsCount = failsCount + 1
        |    WHERE id = ?
    """.trimMargin(), 1) {
      b(0, id)
    }
    f(2066406703) { emit ->
      emit("session")
    }
  }

  fun insertSession(item: Session) {
    e().c0(-157213812, """
    |INSERT INTO session(user_uuid, stream_uuid, created, so, failsCount, isActive)
    |VALUES (?, ?, ?, ?, ?, ?)
    """.trimMargin(), 6) {
      e(0, item.user_uuid)
      e(1, item.stream_uuid)
      b(2, item.created)
      e(3, item.origin)
      b(4, item.failsCount)
      b(5, item.isActive)
    }
    f(-157213812) { emit ->
      emit("session")
    }
  }

  /**
   * SQLite's last_insert_rowid() is per connection, so read it right after insertSession on the
   * same connection.
   */
  fun lastInsertRowId(): app.cash.sqldelight.ExecutableQuery<Long> = app.cash.sqldelight.QueryKt.a(-1413845645, e(), "Session.sq", "lastInsertRowId", """SELECT last_insert_rowid()""") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Every row other than the given id is set to 0, so at most one session stays active; an unknown
   * id leaves none active.
   */
  fun activateSession(id: Long) {
    e().c0(1465620609, """
        |UPDATE session
        |    SET isActive =
        |        CASE
        |            WHEN id = ? THEN 1
        |            ELSE 0
        |        END
    """.trimMargin(), 1) {
      b(0, id)
    }
    f(1465620609) { emit ->
      emit("session")
    }
  }

  private inner class FindSessionQuery<out T : Any>(
    val user_uuid: String,
    val stream_uuid: String,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : app.cash.sqldelight.Query<T>(mapper) {
    override fun <R> a(mapper: (app.cash.sqldelight.db.SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>): app.cash.sqldelight.db.QueryResult<R> = this@SessionQueries.e().n0(-1149622870, """
    |SELECT count(*) AS size FROM session
    |    WHERE user_uuid = ? AND stream_uuid = ?
    """.trimMargin(), mapper, 2) {
      e(0, user_uuid)
      e(1, stream_uuid)
    }

    override fun toString(): String = "Session.sq:findSession"
  }

  private inner class GetSessionDataQuery<out T : Any>(
    val ids: Long,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : app.cash.sqldelight.Query<T>(mapper) {
    /**
     * SELECT * is read by column position, so the mapper's argument order must follow the table's
     * column order.
     */
    override fun <R> a(mapper: (app.cash.sqldelight.db.SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>): app.cash.sqldelight.db.QueryResult<R> = this@SessionQueries.e().n0(-1606957059, """
        |SELECT * FROM session
        |    WHERE id = ? LIMIT 1
    """.trimMargin(), mapper, 1) {
      b(0, ids)
    }

    override fun toString(): String = "Session.sq:getSessionData"
  }
}
