/*
 * Room database type that hands out the sign and gallery data access objects.
 */
package com.dratavo.editor.gallery.data.storage;

import androidx.room.RoomDatabase;

import dao.GalleryDao;
import dao.SignDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract SignDao getSignDao();

    public abstract GalleryDao getGalleryDao();
}
