package app.clickstream.storage

import androidx.sqlite.db.SupportSQLiteDatabase
import app.cash.sqldelight.db.SqlSchema

/**
 * Passes the schema to the base class and turns foreign keys on for the database given to onOpen.
 */
class DatabaseCallback(
    schema: SqlSchema<app.cash.sqldelight.db.QueryResult.Value<Unit>>,
) : app.cash.sqldelight.driver.android.AndroidSqliteDriver.Callback(
    schema,
) {

    override fun onOpen(db: SupportSQLiteDatabase) {
        db.setForeignKeyConstraintsEnabled(true)
    }
}
