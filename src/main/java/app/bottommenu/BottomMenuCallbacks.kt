package app.bottommenu

/**
 * Define callbacks for bottom menu events.
 */
interface BottomMenuCallbacks {
  /**
   * The dialog calls these only when its owner activity implements this interface.
   */
  fun onEditDone()
  fun onDelete()
  fun onShare()
  fun onRename()
  fun onDuplicate()
}
