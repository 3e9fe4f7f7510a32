/*
 * Room implementation of BasketDatabase, in the form Room's compiler gives it: creates and
 * validates the shop_item table and hands out the basket DAO.
 */
package fr.torrolix.basket.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import basket2.BasketDao_Impl;
import basket2.BasketRepository;

public final class BasketDatabase_Impl extends BasketDatabase {
  private static final String IDENTITY_HASH = "b5a3f2c1d0e9b8a7f6e5d4c3b2a19087";

  private volatile BasketRepository dao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `shop_item` (`key_id` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `shop_item` TEXT, PRIMARY KEY(`key_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `shop_item`");
        if (mCallbacks != null) {
          for (Callback callback : mCallbacks) callback.onDestructiveMigration(db);
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (Callback callback : mCallbacks) callback.onCreate(db);
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (Callback callback : mCallbacks) callback.onOpen(db);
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
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> columns = new HashMap<>(3);
        columns.put("key_id", new TableInfo.Column("key_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("shop_item", new TableInfo.Column("shop_item", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo expected = new TableInfo("shop_item", columns, new HashSet<>(0), new HashSet<>(0));
        final TableInfo existing = TableInfo.read(db, "shop_item");
        if (!expected.equals(existing)) {
          return new RoomOpenHelper.ValidationResult(false, "shop_item(basket2.BasketEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(callback)
        .build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "shop_item");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      db.execSQL("DELETE FROM `shop_item`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
    return Collections.emptyList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
    converters.put(BasketRepository.class, BasketDao_Impl.getRequiredConverters());
    return converters;
  }

  @Override
  public BasketRepository dao() {
    if (dao == null) {
      synchronized (this) {
        if (dao == null) dao = new BasketDao_Impl(this);
      }
    }
    return dao;
  }
}
