/*
 * Two form modes, Filling and Constructor, as plain enum constants.
 */
package app.mode

enum class FormMode {
    Filling, Constructor
}
