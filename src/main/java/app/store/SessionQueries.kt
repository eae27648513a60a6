/*
 * Declares no session statements and only inherits transaction support from TransacterImpl.
 */
package app.store

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class SessionQueries(
  driver: SqlDriver,
) : TransacterImpl(driver)
