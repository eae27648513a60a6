package app.editor.project

/**
 * A row of the `users` table: a user who has projects stored on this device.
 */
class User(@JvmField var userId: String?)
