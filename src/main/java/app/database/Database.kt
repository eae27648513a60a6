/*
 * SQLDelight database entry point. The companion Factory supplies the schema and builds instances
 * through DatabaseImpl, keyed on the Database class, so callers need only a SqlDriver.
 */
package app.database

import app.database.impl.DatabaseImpl
import app.store.ClusterQueries
import app.store.EventQueries
import app.store.JoinStreamQueries
import store.SessionQueries
import app.cash.sqldelight.db.QueryResult.Value
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

interface Database {
    val eventQueries: EventQueries
    val streamQueries: SessionQueries
    val userQueries: JoinStreamQueries
    val propertyQueries: ClusterQueries

    companion object Factory {
        val Schema: SqlSchema<Value<Unit>>
            get() = DatabaseImpl.getSchema(Database::class)

        /**
         * Operator invoke lets callers write Database(driver) like a constructor call.
         */
        operator fun invoke(
            driver: SqlDriver
        ): Database {

            return DatabaseImpl.newInstance(Database::class, driver)
        }
    }
}
