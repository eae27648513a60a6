/*
 * Four connection states as plain enum constants, with no attached data.
 */
package app.mode

enum class ConnectionState {
    ONLINE,
    OFFLINE_WITH_INTERNET,
    OFFLINE,
    CONNECTING
}
