/*
 * Room's implementation of the database: it builds the open helper that creates, validates and
 * drops the signs and gallery_images tables, and lazily creates one DAO instance of each type,
 * bound to this database. When a file is opened, RoomOpenHelper calls the delegate:
 * createAllTables on a fresh file, onValidateSchema to compare the tables on disk with the
 * expected columns, and onOpen to store the database handle and start the invalidation tracker
 * before user callbacks run. The tracker watches both tables, so observers of either table are
 * told of writes. clearAllTables empties both tables in one transaction and then compacts the
 * file.
 */
package com.dratavo.editor.gallery.data.storage;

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

import dao.GalleryDao;
import dao.GalleryDao_Impl;
import dao.SignDao;
import dao.SignDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class AppDatabase_Impl extends AppDatabase {

    // Volatile so that a DAO built under the lock on one thread is seen fully built by the
    // unlocked read on another thread.
    private volatile SignDao signDao;
    private volatile GalleryDao galleryDao;

    @Override
    public SignDao getSignDao() {
        // Double-checked locking: once the field is set, the unlocked read skips synchronization.
        // The second null check under the lock stops two racing threads from each creating a
        // SignDao_Impl, so every caller gets the same instance.
        if (signDao != null) {
            return signDao;
        } else {
            synchronized (this) {
                if (signDao == null) {
                    signDao = new SignDao_Impl(this);
                }
                return signDao;
            }
        }
    }

    @Override
    public GalleryDao getGalleryDao() {
        // Same double-checked pattern as getSignDao, giving a single GalleryDao_Impl per database.
        if (galleryDao != null) {
            return galleryDao;
        } else {
            synchronized (this) {
                if (galleryDao == null) {
                    galleryDao = new GalleryDao_Impl(this);
                }
                return galleryDao;
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no full-text shadow tables or views. The
        // trailing names are the tables whose writes the tracker reports.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
                "signs", "gallery_images");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 2 is the schema version. A file at another version is migrated, or, with destructive
        // fallback, rebuilt through dropAllTables and createAllTables.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column types and NOT NULL flags here must match the TableInfo entries in
                // onValidateSchema, or validation of a freshly created file would fail.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `signs` (`id` TEXT NOT NULL, `userId` TEXT, `subType` TEXT, `systemId` INTEGER NOT NULL, `fontFamily` TEXT, `fontSize` REAL, `text` TEXT, `curves` TEXT, `imageId` INTEGER, `width` REAL NOT NULL, `height` REAL NOT NULL, `name` TEXT, `url` TEXT, `isInitial` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `gallery_images` (`id` TEXT NOT NULL, `userId` TEXT, `url` TEXT, `visible` INTEGER NOT NULL, `width` REAL, `height` REAL, `name` TEXT, PRIMARY KEY(`id`))");
                // Row 42 of room_master_table records the identity hash. It is the same string
                // passed to RoomOpenHelper below, which compares the two when it opens an existing
                // file.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4725e81f43aa95aa0e8f163c1a66d64f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Each registered callback hears onDestructiveMigration only after both tables are
                // gone.
                _db.execSQL("DROP TABLE IF EXISTS `signs`");
                _db.execSQL("DROP TABLE IF EXISTS `gallery_images`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stored first, so the tracker and the user callbacks that follow see this
                // database as the open one.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text sync triggers that a migration may have left behind.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsSigns = new HashMap<String, TableInfo.Column>(14);
                // The Column arguments are name, SQL type, not-null flag, primary-key position (1
                // for id, 0 for every other column), default value and creation source. A mismatch
                // in any one column fails validation for the whole table.
                _columnsSigns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsSigns.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                _columnsSigns.put("subType", new TableInfo.Column("subType", "TEXT", false, 0, null, 1));
                _columnsSigns.put("systemId", new TableInfo.Column("systemId", "INTEGER", true, 0, null, 1));
                _columnsSigns.put("fontFamily", new TableInfo.Column("fontFamily", "TEXT", false, 0, null, 1));
                _columnsSigns.put("fontSize", new TableInfo.Column("fontSize", "REAL", false, 0, null, 1));
                _columnsSigns.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
                _columnsSigns.put("curves", new TableInfo.Column("curves", "TEXT", false, 0, null, 1));
                _columnsSigns.put("imageId", new TableInfo.Column("imageId", "INTEGER", false, 0, null, 1));
                _columnsSigns.put("width", new TableInfo.Column("width", "REAL", true, 0, null, 1));
                _columnsSigns.put("height", new TableInfo.Column("height", "REAL", true, 0, null, 1));
                _columnsSigns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsSigns.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsSigns.put("isInitial", new TableInfo.Column("isInitial", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSigns = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSigns = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSigns = new TableInfo("signs", _columnsSigns, _foreignKeysSigns, _indicesSigns);
                final TableInfo _existingSigns = TableInfo.read(_db, "signs");
                // On a mismatch the result carries both table descriptions, so the failure shows
                // expected against found columns, and gallery_images is not checked.
                if (!_infoSigns.equals(_existingSigns)) {
                    return new RoomOpenHelper.ValidationResult(false, "signs(com.dratavo.editor.gallery.data.SignData).\n"
                            + " Expected:\n" + _infoSigns + "\n"
                            + " Found:\n" + _existingSigns);
                }
                final HashMap<String, TableInfo.Column> _columnsGalleryImages = new HashMap<String, TableInfo.Column>(7);
                _columnsGalleryImages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsGalleryImages.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                _columnsGalleryImages.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsGalleryImages.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, 1));
                _columnsGalleryImages.put("width", new TableInfo.Column("width", "REAL", false, 0, null, 1));
                _columnsGalleryImages.put("height", new TableInfo.Column("height", "REAL", false, 0, null, 1));
                _columnsGalleryImages.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGalleryImages = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGalleryImages = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGalleryImages = new TableInfo("gallery_images", _columnsGalleryImages, _foreignKeysGalleryImages, _indicesGalleryImages);
                final TableInfo _existingGalleryImages = TableInfo.read(_db, "gallery_images");
                if (!_infoGalleryImages.equals(_existingGalleryImages)) {
                    return new RoomOpenHelper.ValidationResult(false, "gallery_images(com.dratavo.editor.gallery.data.GalleryData).\n"
                            + " Expected:\n" + _infoGalleryImages + "\n"
                            + " Found:\n" + _existingGalleryImages);
                }
                // Reached only when both tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4725e81f43aa95aa0e8f163c1a66d64f", "6f7c9c44607b66e954ac63d05a1ae7a6");
        // The file name comes from the configuration, and the RoomOpenHelper above is the
        // callback. The configured factory builds the actual SQLite helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction: if either throws, endTransaction runs without
            // setTransactionSuccessful and neither table is emptied.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `signs`");
            _db.execSQL("DELETE FROM `gallery_images`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Gives the freed pages back to the file once no transaction is open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it runs only when the caller holds no
            // outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the spec map goes unused and an empty list is
        // returned.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its generated implementation declares,
        // which Room reads when supplying converters.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(SignDao.class, SignDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(GalleryDao.class, GalleryDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
