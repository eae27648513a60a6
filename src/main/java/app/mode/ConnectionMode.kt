/*
 * Six named connection modes as plain enum constants, with no behaviour.
 */
package app.mode

enum class ConnectionMode {
    L2F,
    S2S,
    S2S_UPDATED,
    BLANK,
    NO_SOCKET,
    SIMPLE
}
