/*
 * Room-style implementation that keeps the database it is given and declares no type converters;
 * with the interface empty, it has no queries to implement.
 */
package dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of GalleryDao over the database that AppDatabase_Impl hands it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GalleryDao_Impl implements GalleryDao {
    private final RoomDatabase __db;

    public GalleryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /** The gallery_images columns are plain TEXT, INTEGER and REAL values: no type converter is needed. */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
