/*
 * Builds the clickstream database over a SqlDriver: four query objects share the driver, and
 * transactions come from TransacterImpl. Schema.create makes the session, cluster, event and
 * join_stream tables, parents first, and migrate runs nothing.
 */
package app.database.impl

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.database.Database
import app.store.ClusterQueries
import app.store.EventQueries
import app.store.JoinStreamQueries
import kotlin.reflect.KClass
import store.SessionQueries

/**
 * The clickstream database: one query group per table over the same driver. The tables follow the
 * SQL of the query classes; their column order is the order the row classes read by position.
 */
internal class DatabaseImpl(
    driver: SqlDriver,
) : TransacterImpl(driver), Database {
    /**
     * The property names differ from their query classes, e.g. streamQueries is a SessionQueries,
     * so go by the type.
     */
    override val eventQueries: EventQueries = EventQueries(driver)
    override val streamQueries: SessionQueries = SessionQueries(driver)
    override val userQueries: JoinStreamQueries = JoinStreamQueries(driver)
    override val propertyQueries: ClusterQueries = ClusterQueries(driver)

    /**
     * Deleting a session deletes its clusters, and deleting a cluster deletes its events, once
     * foreign keys are on. Session 0 and cluster 0 are the rows that new events hang on.
     */
    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long
            get() = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // trimMargin strips each line up to and including the bar character. The null
            // identifier and 0 parameters run the SQL once with nothing bound. A session row gets
            // failsCount 0 when the insert leaves it out, and so and isActive may be null.
            driver.execute(null, """
                |CREATE TABLE session (
                |    id INTEGER PRIMARY KEY AUTOINCREMENT,
                |    user_uuid TEXT NOT NULL,
                |    stream_uuid TEXT NOT NULL,
                |    created INTEGER NOT NULL,
                |    so TEXT,
                |    failsCount INTEGER NOT NULL DEFAULT 0,
                |    isActive INTEGER
                |)
                """.trimMargin(), 0)
            // session_id is NOT NULL, so every cluster must name a session; failsCount again
            // defaults to 0.
            driver.execute(null, """
                |CREATE TABLE cluster (
                |    id INTEGER PRIMARY KEY AUTOINCREMENT,
                |    session_id INTEGER NOT NULL REFERENCES session(id) ON DELETE CASCADE,
                |    failsCount INTEGER NOT NULL DEFAULT 0
                |)
                """.trimMargin(), 0)
            // No key is declared, so identical events can be stored twice and differ only by
            // SQLite's hidden rowid; cluster_number must always be set.
            driver.execute(null, """
                |CREATE TABLE event (
                |    name TEXT NOT NULL,
                |    attributes TEXT,
                |    user_uuid TEXT NOT NULL,
                |    stream_uuid TEXT NOT NULL,
                |    created INTEGER NOT NULL,
                |    cluster_number INTEGER NOT NULL REFERENCES cluster(id) ON DELETE CASCADE
                |)
                """.trimMargin(), 0)
            // The two-column primary key stores each (stream_uuid, guest_stream_uuid) pair once,
            // and a plain INSERT of an existing pair fails with a constraint error.
            driver.execute(null, """
                |CREATE TABLE join_stream (
                |    stream_uuid TEXT NOT NULL,
                |    guest_stream_uuid TEXT NOT NULL,
                |    failsCount INTEGER NOT NULL DEFAULT 0,
                |    PRIMARY KEY (stream_uuid, guest_stream_uuid)
                |)
                """.trimMargin(), 0)
            return QueryResult.Unit
        }

        // Returns without running SQL for any pair of versions.
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion,
        ): QueryResult.Value<Unit> = QueryResult.Unit
    }

    companion object {
        /**
         * The type argument is not used; every call returns the same Schema object.
         */
        fun getSchema(type: KClass<Database>): SqlSchema<QueryResult.Value<Unit>> = Schema

        /**
         * Each call builds a new DatabaseImpl, and nothing here caches it.
         */
        fun newInstance(type: KClass<Database>, driver: SqlDriver): Database = DatabaseImpl(driver)
    }
}
