/*
 * Non-instantiable holder whose create returns a new framework open-helper factory on each call.
 */
package config;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Open-helper settings for the app's Room databases.
 */
public final class DatabaseConfig {

    private DatabaseConfig() {
    }

    /**
     * The factory Room opens the database file with: the platform's SQLite.
     */
    public static SupportSQLiteOpenHelper.Factory create() {
        return new FrameworkSQLiteOpenHelperFactory();
    }
}
