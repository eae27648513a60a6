package app.database

import app.database.impl.DatabaseImpl
import app.store.ClusterQueries
import app.store.EventQueries
import app.store.JoinStreamQueries
import app.store.SessionQueries2
import app.cash.sqldelight.db.QueryResult.Value
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

interface Database {
    fun getEventQueries(): EventQueries
    fun getStreamQueries(): SessionQueries2
    fun getUserQueries(): JoinStreamQueries
    fun getPropertyQueries(): ClusterQueries

    companion object Factory {
        /**
         * The schema is resolved from DatabaseImpl by interface class and needs no driver.
         */
        fun getSchema(): SqlSchema<Value<Unit>> {
            return DatabaseImpl.getSchema(Database::class)
        }

        /**
         * Binds the returned Database to the given driver; query groups come from this instance.
         */
        fun create(
            driver: SqlDriver
        ): Database {

            return DatabaseImpl.newInstance(Database::class, driver)
        }
    }
}
