package app.database

import app.database.impl.DatabaseImpl
import app.store.ClusterQueries
import app.store.EventQueries
import app.store.JoinStreamQueries
import app.store.SessionQueries2
import u1.b_2.b_3
import u1.d_2
import u1.f_2

interface Database {
    fun getEventQueries(): EventQueries
    fun getStreamQueries(): SessionQueries2
    fun getUserQueries(): JoinStreamQueries
    fun getPropertyQueries(): ClusterQueries

    companion object Factory {
        /**
         * The schema is resolved from DatabaseImpl by interface class and needs no driver.
         */
        fun getSchema(): f_2<b_3<Unit>> {
            return DatabaseImpl.getSchema(Database::class)
        }

        /**
         * Binds the returned Database to the given driver; query groups come from this instance.
         */
        fun create(
            driver: d_2
        ): Database {

            return DatabaseImpl.newInstance(Database::class, driver)
        }
    }
}
