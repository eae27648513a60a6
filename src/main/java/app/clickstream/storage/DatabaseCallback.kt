package app.clickstream.storage

import b1.g_2
import u1.f_2

/**
 * Passes the schema to the base class and calls y0(true) on the handle given to f.
 */
class DatabaseCallback(
    schema: f_2<u1.b_2.b_3<Unit>>,
) : v1.d_2.a_2(
    schema,
) {

    override fun f(db: g_2) {
        db.y0(true)
    }
}
