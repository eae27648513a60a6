/*
 * Declares an empty generic marker type with no members to implement.
 */
package app.content;

public interface LineContent<T> {
}
