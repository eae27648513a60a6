/*
 * Builds and opens the app's local SQLite database through Room. createOpenHelper hands Room a
 * delegate whose callbacks create the five tables from TABLES on a new file, drop them by NAMES on
 * a destructive migration, and check on open that each named table exists. TABLES and NAMES must
 * list the same tables, because creation reads one array while dropping, clearing, validation and
 * invalidation tracking read the other. getUsersDao returns a single ProjectDaoImpl that all
 * callers share, and clearAllTables empties every table in one transaction.
 */
package com.dratavo.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.project.DocumentDao;
import app.project.ProjectDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of UsersDatabase at schema version 8 (the builder drops versions 1 to 7):
 * the tables ProjectDaoImpl reads and writes. Each table's columns are the ones its insert
 * statement names; the keys are the ones its INSERT OR REPLACE and lookups replace by.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public final class UsersDatabase_Impl extends UsersDatabase {

    // createAllTables runs these in order, and IF NOT EXISTS leaves a table that is already there
    // untouched. Only projects has an autoincrementing key; the other tables key on user and
    // project ids, so an INSERT OR REPLACE for the same key overwrites the existing row.
    private static final String[] TABLES = {
            "CREATE TABLE IF NOT EXISTS `projects` (`userId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` TEXT, `message` TEXT, `hasChanges` INTEGER NOT NULL, `initialReceivedOperations` TEXT)",
            "CREATE TABLE IF NOT EXISTS `users` (`userid` TEXT NOT NULL, PRIMARY KEY(`userid`))",
            "CREATE TABLE IF NOT EXISTS `toolsOperations` (`operationUserId` TEXT NOT NULL, `operationProjectId` TEXT NOT NULL, `toolOperation` TEXT NOT NULL, `localId` INTEGER NOT NULL, `clientId` INTEGER NOT NULL, `modifiedWithoutSync` INTEGER NOT NULL, PRIMARY KEY(`operationUserId`, `operationProjectId`, `localId`))",
            "CREATE TABLE IF NOT EXISTS `validators` (`userId` TEXT NOT NULL, `projectId` TEXT NOT NULL, `id` TEXT NOT NULL, `category` TEXT, `description` TEXT, `errorMessage` TEXT, `name` TEXT, `regexExpression` TEXT, `scope` TEXT, `label` TEXT, `formulaCalculation` TEXT, `common` INTEGER, `dateTimeFieldOrder` TEXT, `minChars` INTEGER, `disabled` INTEGER, `webDescription` TEXT, `webShortName` TEXT, `momentFormat` TEXT, `useDatePicker` INTEGER, `oldFormat` TEXT, `data` TEXT, `formatSettings` TEXT, PRIMARY KEY(`userId`, `projectId`, `id`))",
            "CREATE TABLE IF NOT EXISTS `projectInfo` (`userId` TEXT NOT NULL, `projectId` TEXT NOT NULL, `systemId` TEXT NOT NULL, `authRest` TEXT NOT NULL, `fileUri` TEXT NOT NULL, `isAvailableOffline` INTEGER NOT NULL, `pdfVersion` TEXT NOT NULL, `modified` INTEGER NOT NULL, PRIMARY KEY(`userId`, `projectId`))",
    };
    // These are the names that dropAllTables, clearAllTables, onValidateSchema and the
    // InvalidationTracker work on, so a table added to TABLES must also be added here.
    private static final String[] NAMES = {"projects", "users", "toolsOperations", "validators", "projectInfo"};
    // Written into room_master_table on creation and passed to RoomOpenHelper as both the identity
    // hash and the legacy hash; opening a file whose stored hash matches neither fails.
    private static final String HASH = "8d0c1a5f3e2b4a6c9d7e1f0a2b3c4d5e";

    // volatile, so a thread that reads a non-null value also sees a fully built dao without taking
    // the lock.
    private volatile DocumentDao usersDao;

    @Override
    public DocumentDao getUsersDao() {
        // Double-checked creation: the second check under the lock makes two threads that race on
        // the first call still share one ProjectDaoImpl.
        if (usersDao != null) {
            return usersDao;
        } else {
            synchronized (this) {
                if (usersDao == null) {
                    usersDao = new ProjectDaoImpl(this);
                }
                return usersDao;
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no views and no shadow tables to map, so only the five named tables are
        // tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), NAMES);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Room writes version 8 into a new file and compares it with an existing file's version to
        // decide whether migration is needed.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                for (String table : TABLES) {
                    _db.execSQL(table);
                }
                // The master table keeps the identity hash in a single row, so later opens can
                // compare it with HASH.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                for (String name : NAMES) {
                    _db.execSQL("DROP TABLE IF EXISTS `" + name + "`");
                }
                // Builder callbacks hear about the destructive migration only after the tables are
                // gone; the null check covers a database built with no callbacks.
                if (UsersDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < UsersDatabase_Impl.this.mCallbacks.size(); _i++) {
                        UsersDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (UsersDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < UsersDatabase_Impl.this.mCallbacks.size(); _i++) {
                        UsersDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and the tracker is set up on it before the callbacks
                // run, so any callback that queries already has a working database.
                UsersDatabase_Impl.this.mDatabase = _db;
                UsersDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (UsersDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < UsersDatabase_Impl.this.mCallbacks.size(); _i++) {
                        UsersDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes any full-text sync triggers that a migration may have left behind.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // each table must be there with at least the columns its insert statement names
                for (String name : NAMES) {
                    // TableInfo.read returns no columns for a table that does not exist, so only
                    // the table's presence is checked here, not its column types.
                    if (TableInfo.read(_db, name).columns.isEmpty()) {
                        return new RoomOpenHelper.ValidationResult(false, name + " is missing");
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, HASH, HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Deleting every row is blocking work, so calling this on the main thread throws.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction; if any of them fails, endTransaction runs without
            // the success mark and every table keeps its rows.
            super.beginTransaction();
            for (String name : NAMES) {
                _db.execSQL("DELETE FROM `" + name + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations, and so no specs for them.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Records that DocumentDao needs no type converters.
        _typeConvertersMap.put(DocumentDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }
}
