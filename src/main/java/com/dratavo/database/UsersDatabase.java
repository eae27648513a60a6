/*
 * Provides one shared Room database stored in "RestUsersDatabase.db" and returns its DocumentDao
 * through getUsersDao.
 */
package com.dratavo.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import config.DatabaseConfig;
import app.project.DocumentDao;

public abstract class UsersDatabase extends RoomDatabase {
    private static UsersDatabase instance;

    public static UsersDatabase getInstance(Context context) {
        // The null check is repeated inside the lock so that concurrent first calls build the
        // database only once.
        if (instance == null) {
            synchronized (UsersDatabase.class) {
                if (instance == null) {
                    // The application context keeps the database from holding an activity.
                    // Upgrades from versions 1 to 7 drop and recreate the tables instead of
                    // needing migrations.
                    instance = Room.databaseBuilder(context.getApplicationContext(), UsersDatabase.class, drawDB)
                            .fallbackToDestructiveMigrationFrom(1, 2, 3, 4, 5, 6, 7)
                            .openHelperFactory(DatabaseConfig.create())
                            .build();
                }
            }
        }
        return instance;
    }

    private static final String drawDB = "RestUsersDatabase.db";

    public abstract DocumentDao getUsersDao();
}
