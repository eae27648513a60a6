package dao;

/**
 * Data access to the signs table of AppDatabase (the stored signatures and initials). Room builds
 * it as SignDao_Impl; nothing in the app queries the table through it yet.
 */
public interface SignDao {
}
