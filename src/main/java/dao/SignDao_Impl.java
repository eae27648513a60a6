/*
 * Room-style implementation that keeps the database handed to it and needs no type converters; the
 * empty interface leaves no queries to implement.
 */
package dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of SignDao over the database that AppDatabase_Impl hands it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SignDao_Impl implements SignDao {
    private final RoomDatabase __db;

    public SignDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /** The signs columns are plain TEXT, INTEGER and REAL values: no type converter is needed. */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
