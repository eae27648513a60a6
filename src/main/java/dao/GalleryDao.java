package dao;

/**
 * Data access to the gallery_images table of AppDatabase (the user's gallery pictures). Room builds
 * it as GalleryDao_Impl; nothing in the app queries the table through it yet.
 */
public interface GalleryDao {
}
