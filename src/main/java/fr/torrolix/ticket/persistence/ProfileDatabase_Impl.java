/*
 * Sets up a store with one table, ap_profile. Opening goes through the configuration's factory
 * with a callback object that creates the table and an identity row, drops the table in
 * dropAllTables, and checks its columns in onValidateSchema. The callback stores the opened database
 * in mDatabase, starts the invalidation tracker, and forwards create, open and drop events to each
 * entry of mCallbacks. No migrations are returned, and only
 * ConverterSource declares required converters.
 */
package fr.torrolix.ticket.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.ConverterSource;
import app.data.dao.DefaultConverters;


import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProfileDatabase_Impl extends ProfileDatabase {
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // Returns an empty list built from a zero-length array, whatever map is passed.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Registers only ConverterSource, paired with whatever
        // DefaultConverters.getRequiredConverters returns.
        HashMap hashMap = new HashMap();
        hashMap.put(ConverterSource.class, DefaultConverters.getRequiredConverters());
        return hashMap;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Feeds configuration.context and name into the SupportSQLiteOpenHelper configuration
        // builder. It then wraps the schema callback and two hash strings in a RoomOpenHelper and
        // hands the built configuration to configuration.sqliteOpenHelperFactory.create.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // IF NOT EXISTS makes a rerun harmless. All six columns are NOT NULL, and
                // profile_id is the primary key.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ap_profile` (`profile_id` TEXT NOT NULL, `is_parent` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `status` TEXT NOT NULL, `picture_url` TEXT NOT NULL, PRIMARY KEY(`profile_id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps one identity row. Its hash is the
                // same string as the first hash passed to RoomOpenHelper below.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '228acb26340b2d7160e32a3c1b32ee2f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `ap_profile`");
                // Skips notification when mCallbacks is null and walks the entries by index.
                if (ProfileDatabase_Impl.this.mCallbacks != null) {
                    int size = ProfileDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ProfileDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(database);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                if (ProfileDatabase_Impl.this.mCallbacks != null) {
                    int size = ProfileDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ProfileDatabase_Impl.this.mCallbacks.get(i)).onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // Sets mDatabase before starting the tracker and notifying the callbacks, so they
                // observe the stored database.
                ProfileDatabase_Impl.this.mDatabase = database;
                ProfileDatabase_Impl.this.internalInitInvalidationTracker(database);
                if (ProfileDatabase_Impl.this.mCallbacks != null) {
                    int size = ProfileDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ProfileDatabase_Impl.this.mCallbacks.get(i)).onOpen(database);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                HashMap hashMap = new HashMap(6);
                // Column types mirror the CREATE TABLE above. Only profile_id gets 1 in the fourth
                // argument, matching its PRIMARY KEY.
                hashMap.put("profile_id", new TableInfo.Column("profile_id", "TEXT", true, 1, null, 1));
                hashMap.put("is_parent", new TableInfo.Column("is_parent", "INTEGER", true, 0, null, 1));
                hashMap.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, 1));
                hashMap.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, 1));
                hashMap.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                hashMap.put("picture_url", new TableInfo.Column("picture_url", "TEXT", true, 0, null, 1));
                // The expected description has empty sets as its last two arguments and is
                // compared by equals against what TableInfo.read reads from the database.
                TableInfo expected = new TableInfo("ap_profile", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(database, "ap_profile");
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // On a mismatch, returns false with a message naming the entity class and printing
                // both descriptions.
                return new RoomOpenHelper.ValidationResult(false, "ap_profile(fr.torrolix.ticket.persistence.entities.ProfileEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "228acb26340b2d7160e32a3c1b32ee2f", "8c9900064ed98b9c704a600146703313")).build());
    }

    /** Empties the profile table in one transaction. */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `ap_profile`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Passes two empty maps and the single table name ap_profile.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "ap_profile");
    }
}
