/*
 * Marker interface with no members; any class may implement it freely.
 */
package app.image;

public interface ImageData {
}
