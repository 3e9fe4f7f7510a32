/*
 * Defines a Room database of four tables (ap_ticket, blueprints, validations, orbs) at schema
 * version 14 and hands out one DAO for each. When the file is opened, the delegate in
 * createOpenHelper builds the tables on a new file, checks the on-disk layout against the expected
 * columns when Room asks, and on every open sets up the invalidation tracker so observers hear
 * about writes to those four tables. Each DAO getter builds its DAO lazily, once, and passes it
 * this database, so all DAOs share one open helper and one tracker.
 */
package fr.torrolix.ticket.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.BlueprintDao_Impl;
import app.data.dao.BlueprintDaoApi;
import app.data.dao.OrbDao_Impl;
import app.data.dao.OrbDaoApi;
import dao.TicketDao;
import dao.TicketDaoImpl;
import app.data.dao.ValidationDao_Impl;
import app.data.dao.ValidationDaoApi;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WalletDatabase_Impl extends WalletDatabase {
  // Each cached DAO stays null until its getter first runs. volatile lets the unlocked null check
  // in the getter see an instance another thread stored, without taking the lock.
  public volatile TicketDao ticketDao;

  public volatile BlueprintDaoApi blueprintDao;

  public volatile ValidationDaoApi validationDao;

  public volatile OrbDaoApi orbDao;

  // RoomOpenHelper calls this delegate at fixed points: create on a new file, migrate when the
  // stored version is not 14, validate when Room asks, then open. The first string after the
  // delegate must equal the hash that createAllTables writes into room_master_table. The second is
  // a legacy hash that Room also accepts.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate for schema version 14
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(14) {
      // Runs only for a file with no schema yet, and IF NOT EXISTS makes a rerun harmless. Every
      // column here must match onValidateSchema in name, type, NOT NULL and key position, or
      // validation rejects the table.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // ticket_id is the only key, so a second row with the same id conflicts with the stored
        // one. Only is_od, is_in_use, ticket_version, offline_enabled and transfer_enabled refuse
        // NULL. SQLite has no boolean type, so boolean fields are stored in INTEGER columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ap_ticket` (`ticket_id` TEXT NOT NULL, `quantity` INTEGER, "
                + "`network_id` TEXT, `user_id` TEXT, `item_id` TEXT, `remaining_punches` INTEGER, "
                + "`remaining_connections` INTEGER, `valid_before_start` INTEGER, `product` TEXT, "
                + "`ticket_identifier` TEXT, `show_remaining_validations` INTEGER, `transport_type` TEXT, "
                + "`validation_type` TEXT, `ticket_info` TEXT, `colors` TEXT, `photo_mandatory` INTEGER, "
                + "`user_photo` TEXT, `network_ticket_image` TEXT, `background_image` TEXT, `signature` TEXT, "
                + "`ticket_token` TEXT, `validation_token` TEXT, `is_od` INTEGER NOT NULL, `attestation_provider` TEXT, "
                + "`od_paid_trip` TEXT, `validation_network_ids` TEXT, `network_qrcode_enabled` INTEGER, "
                + "`is_in_use` INTEGER NOT NULL, `ticket_version` TEXT NOT NULL, `contract_session_code` TEXT, "
                + "`contract_device_code` TEXT, `offline_enabled` INTEGER NOT NULL, `transfer_enabled` INTEGER NOT NULL, "
                + "`validationMaxPassengers` INTEGER, `passengers` INTEGER, PRIMARY KEY(`ticket_id`))");
        // Rows are keyed by id. Inserting a blueprint whose algorithm or config is null fails with
        // a NOT NULL constraint error, and so does a null offlineEnabled or transferEnabled.
        db.execSQL("CREATE TABLE IF NOT EXISTS `blueprints` (`id` TEXT NOT NULL, `revisionOf` TEXT, "
                + "`name` TEXT, `description` TEXT, `vendor` TEXT, `networkId` TEXT, `backgroundImage` TEXT, "
                + "`ticketImage` TEXT, `offlineEnabled` INTEGER NOT NULL, `alwaysActive` INTEGER, "
                + "`transferEnabled` INTEGER NOT NULL, `priority` INTEGER, `algorithm` TEXT NOT NULL, "
                + "`config` TEXT NOT NULL, `createdAt` TEXT, `deletedAt` TEXT, PRIMARY KEY(`id`))");
        // contractId is the primary key, so the table keeps at most one validation row per
        // contract.
        db.execSQL("CREATE TABLE IF NOT EXISTS `validations` (`contractId` TEXT NOT NULL, `type` TEXT, "
                + "`networkId` TEXT, `occurredAt` TEXT, PRIMARY KEY(`contractId`))");
        // Unlike the other tables, every orbs column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `orbs` (`id` TEXT NOT NULL, `primaryColor` TEXT NOT NULL, "
                + "`secondaryColor` TEXT NOT NULL, `availableAt` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table holds the identity hash in a single row, and RoomOpenHelper
        // reads that row on every open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                + "identity_hash TEXT)");
        // INSERT OR REPLACE overwrites any earlier hash, so only the current one is stored. On
        // open, RoomOpenHelper compares this value with the hash passed to its constructor and
        // refuses the file if they differ, so the two literals must change together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2459d256208c3687f217dfb04f80c96e')");
      }

      // Used for destructive migration. Room then rebuilds the tables through createAllTables, so
      // every stored ticket, blueprint, validation and orb is lost. room_master_table is not
      // dropped here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ap_ticket`");
        db.execSQL("DROP TABLE IF EXISTS `blueprints`");
        db.execSQL("DROP TABLE IF EXISTS `validations`");
        db.execSQL("DROP TABLE IF EXISTS `orbs`");
        // mCallbacks is null when no callback was registered. Listeners receive
        // onDestructiveMigration only after the four tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after the tables of a new file are created, so registered callbacks can fill the
      // empty tables. It does nothing when no callback was added.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stored first, so the tracker setup and the callbacks below already find the database
        // pointing at the open connection.
        mDatabase = db;
        // Prepares change tracking for the four tables listed in createInvalidationTracker. The
        // user callbacks that follow run only after this, so they can already rely on observers
        // being notified.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migrations and removes the sync triggers Room keeps for full-text tables, so
      // that migration SQL can change tables without them firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Does nothing, because no full-text tables or views are declared whose triggers would need
      // restoring.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Tables are checked in the order ap_ticket, blueprints, validations, orbs, and the method
      // returns at the first mismatch, so a report names only one table even when several differ.
      // The message holds both the expected and the found description, and Room aborts the open on
      // a false result.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity of 35 equals the number of ap_ticket columns put below.
        final HashMap<String, TableInfo.Column> _columnsApTicket = new HashMap<String, TableInfo.Column>(35);
        // The arguments are name, SQL type, NOT NULL, position in the primary key (1 for the only
        // key column, 0 otherwise), default value (none) and origin. For example, making quantity
        // NOT NULL in createAllTables while leaving false here makes every migrated file fail.
        _columnsApTicket.put("ticket_id", new TableInfo.Column("ticket_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("network_id", new TableInfo.Column("network_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("item_id", new TableInfo.Column("item_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("remaining_punches", new TableInfo.Column("remaining_punches", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("remaining_connections", new TableInfo.Column("remaining_connections", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("valid_before_start", new TableInfo.Column("valid_before_start", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("product", new TableInfo.Column("product", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("ticket_identifier", new TableInfo.Column("ticket_identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("show_remaining_validations", new TableInfo.Column("show_remaining_validations", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("transport_type", new TableInfo.Column("transport_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("validation_type", new TableInfo.Column("validation_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("ticket_info", new TableInfo.Column("ticket_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("colors", new TableInfo.Column("colors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("photo_mandatory", new TableInfo.Column("photo_mandatory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("user_photo", new TableInfo.Column("user_photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("network_ticket_image", new TableInfo.Column("network_ticket_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("background_image", new TableInfo.Column("background_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("ticket_token", new TableInfo.Column("ticket_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("validation_token", new TableInfo.Column("validation_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // true mirrors the NOT NULL on is_od in the CREATE statement. The same holds for
        // is_in_use, ticket_version, offline_enabled and transfer_enabled.
        _columnsApTicket.put("is_od", new TableInfo.Column("is_od", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("attestation_provider", new TableInfo.Column("attestation_provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("od_paid_trip", new TableInfo.Column("od_paid_trip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("validation_network_ids", new TableInfo.Column("validation_network_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("network_qrcode_enabled", new TableInfo.Column("network_qrcode_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("is_in_use", new TableInfo.Column("is_in_use", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("ticket_version", new TableInfo.Column("ticket_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("contract_session_code", new TableInfo.Column("contract_session_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("contract_device_code", new TableInfo.Column("contract_device_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("offline_enabled", new TableInfo.Column("offline_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("transfer_enabled", new TableInfo.Column("transfer_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("validationMaxPassengers", new TableInfo.Column("validationMaxPassengers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApTicket.put("passengers", new TableInfo.Column("passengers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so an index or foreign key that exists in the file but is not
        // listed here makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysApTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApTicket = new TableInfo("ap_ticket", _columnsApTicket, _foreignKeysApTicket, _indicesApTicket);
        // Reads the live layout from SQLite's table metadata. A missing table yields a description
        // with no columns, which never equals the expected one.
        final TableInfo _existingApTicket = TableInfo.read(db, "ap_ticket");
        // Columns are compared by name through maps, so their order in the file does not matter.
        if (!_infoApTicket.equals(_existingApTicket)) {
          return new RoomOpenHelper.ValidationResult(false, "ap_ticket(fr.torrolix.ticket.persistence.entities.TicketEntity).\n"
                  + " Expected:\n" + _infoApTicket + "\n"
                  + " Found:\n" + _existingApTicket);
        }
        // The same check for blueprints: 16 matches its column count, id is the only key column,
        // and four columns are expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsBlueprints = new HashMap<String, TableInfo.Column>(16);
        _columnsBlueprints.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueprints.put("revisionOf", new TableInfo.Column("revisionOf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueprints.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueprints.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueprints.put("vendor", new TableInfo.Column("vendor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueprints.put("networkId", new TableInfo.Column("networkId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueprints.put("backgroundImage", new TableInfo.Column("backgroundImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueprints.put("ticketImage", new TableInfo.Column("ticketImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueprints.put("offlineEnabled", new TableInfo.Column("offlineEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueprints.put("alwaysActive", new TableInfo.Column("alwaysActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueprints.put("transferEnabled", new TableInfo.Column("transferEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueprints.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueprints.put("algorithm", new TableInfo.Column("algorithm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueprints.put("config", new TableInfo.Column("config", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueprints.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueprints.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlueprints = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlueprints = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlueprints = new TableInfo("blueprints", _columnsBlueprints, _foreignKeysBlueprints, _indicesBlueprints);
        final TableInfo _existingBlueprints = TableInfo.read(db, "blueprints");
        if (!_infoBlueprints.equals(_existingBlueprints)) {
          return new RoomOpenHelper.ValidationResult(false, "blueprints(fr.torrolix.ticket.persistence.entities.BlueprintEntity).\n"
                  + " Expected:\n" + _infoBlueprints + "\n"
                  + " Found:\n" + _existingBlueprints);
        }
        // validations has four columns, with contractId at key position 1 and the other three
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsValidations = new HashMap<String, TableInfo.Column>(4);
        _columnsValidations.put("contractId", new TableInfo.Column("contractId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidations.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidations.put("networkId", new TableInfo.Column("networkId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidations.put("occurredAt", new TableInfo.Column("occurredAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysValidations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesValidations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoValidations = new TableInfo("validations", _columnsValidations, _foreignKeysValidations, _indicesValidations);
        final TableInfo _existingValidations = TableInfo.read(db, "validations");
        if (!_infoValidations.equals(_existingValidations)) {
          return new RoomOpenHelper.ValidationResult(false, "validations(fr.torrolix.ticket.persistence.entities.ValidationEntity).\n"
                  + " Expected:\n" + _infoValidations + "\n"
                  + " Found:\n" + _existingValidations);
        }
        // Every orbs column is expected NOT NULL (true), matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsOrbs = new HashMap<String, TableInfo.Column>(4);
        _columnsOrbs.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbs.put("primaryColor", new TableInfo.Column("primaryColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbs.put("secondaryColor", new TableInfo.Column("secondaryColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbs.put("availableAt", new TableInfo.Column("availableAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrbs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrbs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrbs = new TableInfo("orbs", _columnsOrbs, _foreignKeysOrbs, _indicesOrbs);
        final TableInfo _existingOrbs = TableInfo.read(db, "orbs");
        if (!_infoOrbs.equals(_existingOrbs)) {
          return new RoomOpenHelper.ValidationResult(false, "orbs(fr.torrolix.ticket.persistence.entities.OrbsEntity).\n"
                  + " Expected:\n" + _infoOrbs + "\n"
                  + " Found:\n" + _existingOrbs);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2459d256208c3687f217dfb04f80c96e", "0747f486827776f2d5b66b6d722d8046");
    // config.name chooses the database file that the helper opens, and the callback routes its
    // lifecycle events into the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite implementation backs the helper.
    // Creating the helper does not open the file, so the delegate callbacks run on the first real
    // database access.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Observers can watch only the tables named here.
  /** Empties the four tables in one transaction. */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ap_ticket`");
      _db.execSQL("DELETE FROM `blueprints`");
      _db.execSQL("DELETE FROM `validations`");
      _db.execSQL("DELETE FROM `orbs`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no full-text shadow tables or views exist, so observers register
    // on real table names only.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A new entity's table must be added here as well as to createAllTables, dropAllTables and
    // onValidateSchema, or writes to it will not notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ap_ticket","blueprints","validations","orbs");
  }

  // No automatic migrations are declared, so reaching version 14 from an older file depends on
  // migrations given to the builder or on destructive fallback. The spec map is not read.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // With no arguments this is an empty fixed-size list, and adding to it throws
    // UnsupportedOperationException.
    return Arrays.asList();
  }

  // The set is empty, so no auto-migration spec instances have to be supplied.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the converter classes its implementation needs. Room checks that an
  // instance of each listed converter was provided to the builder, and fails otherwise.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The key is the interface type the getter returns, while the list comes from the concrete
    // class the getter creates.
    _typeConvertersMap.put(TicketDao.class, TicketDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BlueprintDaoApi.class, BlueprintDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ValidationDaoApi.class, ValidationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrbDaoApi.class, OrbDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // The unlocked read returns the cached DAO once it exists, so only the first calls pay for the
  // lock.
  @Override
  public BlueprintDaoApi getBlueprintDao() {
    if (blueprintDao != null) {
      return blueprintDao;
    } else {
      // All four getters lock on this same object, so first creations are serialised. The second
      // null check stops two threads that both saw null from each building an instance.
      synchronized(this) {
        if(blueprintDao == null) {
          blueprintDao = new BlueprintDao_Impl(this);
        }
        return blueprintDao;
      }
    }
  }

  // Same lazy pattern for orbs. The DAO receives this database, so it shares the open helper and
  // tracker.
  @Override
  public OrbDaoApi getOrbDao() {
    if (orbDao != null) {
      return orbDao;
    } else {
      synchronized(this) {
        if(orbDao == null) {
          orbDao = new OrbDao_Impl(this);
        }
        return orbDao;
      }
    }
  }

  // Same pattern. The field and return type are TicketDao, while the stored instance is a
  // TicketDaoImpl.
  @Override
  public TicketDao getTicketDao() {
    if (ticketDao != null) {
      return ticketDao;
    } else {
      synchronized(this) {
        if(ticketDao == null) {
          ticketDao = new TicketDaoImpl(this);
        }
        return ticketDao;
      }
    }
  }

  // Same pattern for validations, caching a single ValidationDao behind the ValidationDaoApi type.
  @Override
  public ValidationDaoApi getValidationDao() {
    if (validationDao != null) {
      return validationDao;
    } else {
      synchronized(this) {
        if(validationDao == null) {
          validationDao = new ValidationDao_Impl(this);
        }
        return validationDao;
      }
    }
  }
}
