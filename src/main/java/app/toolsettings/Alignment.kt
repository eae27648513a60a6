/*
 * Enumerates horizontal and vertical placement values used by the tool settings.
 */
package app.toolsettings

enum class Alignment {
    LEFT, CENTER, RIGHT, TOP, MIDDLE, BOTTOM
}
