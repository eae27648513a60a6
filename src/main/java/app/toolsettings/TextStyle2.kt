/*
 * Style toggles, each paired with an explicit NOT_ value that switches it off.
 */
package app.toolsettings

enum class TextStyle2 {
    BOLD, ITALIC, UNDERLINE, NOT_BOLD, NOT_ITALIC, NOT_UNDERLINE
}
