/*
 * Fun interface, so a lambda can supply the single String-receiving method.
 */
package app.database

fun interface StringCallback {
    fun accept(s: String)
}
