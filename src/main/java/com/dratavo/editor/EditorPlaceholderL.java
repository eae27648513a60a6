/*
 * Declares an empty final class with no fields or methods.
 */
package com.dratavo.editor;

public final class EditorPlaceholderL {
}
