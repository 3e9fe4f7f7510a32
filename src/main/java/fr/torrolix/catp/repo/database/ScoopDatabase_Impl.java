/*
 * The Room implementation of ScoopDatabase (schema version 7): creates and checks its three
 * tables, stations, address history and favourite addresses, and hands out one store per table,
 * built once on first use.
 */
package fr.torrolix.catp.repo.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.AddressHistoryDaoImpl;
import app.data.ItemStore;
import app.data.SavedAddressDaoImpl;
import app.data.StationDaoImpl;
import app.data.TicketCache;
import app.data.TicketStore;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ScoopDatabase_Impl extends ScoopDatabase {
    private static final String IDENTITY_HASH = "b14baf4e5b453780b5bc0ddc7349f571";

    private static final String[] TABLES = {"DBStation", "DBAddressHistory", "DBAddressFavorite"};

    private volatile TicketStore pickPlaceStore;

    private volatile TicketCache addressHistoryStore;

    private volatile ItemStore stationDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBStation` (`stopId` TEXT NOT NULL, `stopDepartmentCode` TEXT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`stopId`))");
                for (String table : new String[] {"DBAddressHistory", "DBAddressFavorite"}) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `" + table + "` (`stopId` TEXT NOT NULL, `stopDepartmentCode` TEXT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `type` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`stopId`))");
                }
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    Map<String, TableInfo.Column> columns = new HashMap<>();
                    columns.put("stopId", new TableInfo.Column("stopId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                    columns.put("stopDepartmentCode", new TableInfo.Column("stopDepartmentCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    columns.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    columns.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    if (!table.equals("DBStation")) {
                        columns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        columns.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    }
                    TableInfo expected = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(), new HashSet<TableInfo.Index>());
                    TableInfo existing = TableInfo.read(db, table);
                    if (!expected.equals(existing)) {
                        return new RoomOpenHelper.ValidationResult(false, table + "\n Expected:\n" + expected + "\n Found:\n" + existing);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openCallback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return new HashMap<>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return Collections.emptyList();
    }

    @Override
    public TicketStore pickPlaceStore() {
        if (pickPlaceStore == null) {
            synchronized (this) {
                if (pickPlaceStore == null) {
                    pickPlaceStore = new SavedAddressDaoImpl(this);
                }
            }
        }
        return pickPlaceStore;
    }

    @Override
    public TicketCache addressHistoryStore() {
        if (addressHistoryStore == null) {
            synchronized (this) {
                if (addressHistoryStore == null) {
                    addressHistoryStore = new AddressHistoryDaoImpl(this);
                }
            }
        }
        return addressHistoryStore;
    }

    @Override
    public ItemStore stationDao() {
        if (stationDao == null) {
            synchronized (this) {
                if (stationDao == null) {
                    stationDao = new StationDaoImpl(this);
                }
            }
        }
        return stationDao;
    }
}
