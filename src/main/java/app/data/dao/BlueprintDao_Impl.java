/*
 * Persists blueprint rows in the `blueprints` table and reads them back. The constructor builds
 * two adapters over the shared database object: one carries an INSERT OR REPLACE statement with
 * sixteen positional parameters, and the other carries a DELETE keyed by id. insert wraps a single
 * adapter call for the whole list in a Callable bracketed by database.beginTransaction and database.endTransaction. getAll
 * wraps a SELECT whose cursor rows are rebuilt into BlueprintEntity objects, with the
 * TypeConverters instance turning config between Config and JSON text in both directions.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import fr.torrolix.ticket.common.model.Config;

import ticket.data.BlueprintEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BlueprintDao_Impl implements BlueprintDaoApi {
  /**
   * Handed to both adapters and used by insert and getAll, so every statement here targets the
   * same instance.
   */
  public final androidx.room.RoomDatabase database;

  /**
   * Binds a BlueprintEntity to the INSERT OR REPLACE statement, so a row conflicting on a
   * uniqueness constraint is replaced instead of causing an error.
   */
  public final androidx.room.EntityInsertionAdapter<ticket.data.BlueprintEntity> insertionAdapter;

  // Never used by this DAO's queries.
  public final androidx.room.EntityDeletionOrUpdateAdapter<ticket.data.BlueprintEntity> deletionAdapter;

  /**
   * One instance serves both directions: configToJson when binding and parseConfig when reading.
   * The two must stay inverse for a blueprint's config to survive a round trip.
   */
  public final app.wallet.TypeConverters converters = new app.wallet.TypeConverters();

  public BlueprintDao_Impl(
      androidx.room.RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<ticket.data.BlueprintEntity>(database) {
      @java.lang.Override
      public String createQuery() {
        // The column order here fixes the parameter positions used in bind: id is 1 and deletedAt is
        // 16. Adding or reordering a column means renumbering every bind call below.
        return "INSERT OR REPLACE INTO `blueprints` (`id`,`revisionOf`,`name`,`description`,`vendor`,`networkId`,`backgroundImage`,`ticketImage`,`offlineEnabled`,`alwaysActive`,`transferEnabled`,`priority`,`algorithm`,`config`,`createdAt`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @java.lang.Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ticket.data.BlueprintEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getRevisionOf() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRevisionOf());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getVendor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getVendor());
        }
        if (entity.getNetworkId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNetworkId());
        }
        if (entity.getBackgroundImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBackgroundImage());
        }
        if (entity.getTicketImage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTicketImage());
        }
        // offlineEnabled is a primitive boolean, so it is always bound as 1 or 0 with no null
        // branch.
        final int _tmp = entity.getOfflineEnabled() ? 1 : 0;
        statement.bindLong(9, _tmp);
        // alwaysActive is a nullable Boolean and keeps three states: null binds through bindNull, true
        // binds 1 and false binds 0.
        final Integer _tmp_1;
        if (entity.getAlwaysActive() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = (entity.getAlwaysActive()) ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        // Same 1/0 encoding as offlineEnabled, and never null.
        final int _tmp_2 = entity.getTransferEnabled() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        if (entity.getPriority() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getPriority());
        }
        if (entity.getAlgorithm() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getAlgorithm());
        }
        // The config is stored as the JSON string returned by configToJson. If the converter
        // returns null, the column is bound through bindNull.
        final String _tmp_3 = converters.configToJson(entity.getConfig());
        if (_tmp_3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_3);
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCreatedAt());
        }
        if (entity.getDeletedAt() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getDeletedAt());
        }
      }
    };
    // Binds only the id, so a delete matches on id alone; a null id is bound through bindNull.
    this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<ticket.data.BlueprintEntity>(database) {
      @java.lang.Override
      public String createQuery() {
        return "DELETE FROM `blueprints` WHERE `id` = ?";
      }

      @java.lang.Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ticket.data.BlueprintEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
  }

  @java.lang.Override
  public io.reactivex.Completable insert(List<BlueprintEntity> item) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(item);
          // Reached only if the adapter call returns without throwing, so a failed insert skips setTransactionSuccessful
          // but still reaches endTransaction.
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @java.lang.Override
  public Single<List<BlueprintEntity>> getAll() {
    final String _sql = "SELECT * FROM blueprints";
    // Built once per getAll call, shared by every run of the Callable, and released only in its
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<BlueprintEntity>>() {
      @Override
      public List<BlueprintEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Column indices are resolved by name once, before the loop, and then reused for every
          // row.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRevisionOf = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "revisionOf");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfVendor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vendor");
          final int _cursorIndexOfNetworkId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfBackgroundImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
          final int _cursorIndexOfTicketImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ticketImage");
          final int _cursorIndexOfOfflineEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offlineEnabled");
          final int _cursorIndexOfAlwaysActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alwaysActive");
          final int _cursorIndexOfTransferEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transferEnabled");
          final int _cursorIndexOfPriority = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfAlgorithm = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "algorithm");
          final int _cursorIndexOfConfig = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeletedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          // Presized to the cursor's row count. An empty table yields an empty list, never null.
          final List<BlueprintEntity> _result = new ArrayList<BlueprintEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BlueprintEntity _item;
            final String _tmpId;
            // Each nullable column is checked with isNull first, so a SQL NULL maps to a Java
            // null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpRevisionOf;
            if (_cursor.isNull(_cursorIndexOfRevisionOf)) {
              _tmpRevisionOf = null;
            } else {
              _tmpRevisionOf = _cursor.getString(_cursorIndexOfRevisionOf);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpVendor;
            if (_cursor.isNull(_cursorIndexOfVendor)) {
              _tmpVendor = null;
            } else {
              _tmpVendor = _cursor.getString(_cursorIndexOfVendor);
            }
            final String _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
            }
            final String _tmpBackgroundImage;
            if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
              _tmpBackgroundImage = null;
            } else {
              _tmpBackgroundImage = _cursor.getString(_cursorIndexOfBackgroundImage);
            }
            final String _tmpTicketImage;
            if (_cursor.isNull(_cursorIndexOfTicketImage)) {
              _tmpTicketImage = null;
            } else {
              _tmpTicketImage = _cursor.getString(_cursorIndexOfTicketImage);
            }
            final boolean _tmpOfflineEnabled;
            final int _tmp;
            // Read without an isNull check because the entity field is a primitive boolean. Any
            // nonzero integer, say 2, becomes true.
            _tmp = _cursor.getInt(_cursorIndexOfOfflineEnabled);
            _tmpOfflineEnabled = _tmp != 0;
            final Boolean _tmpAlwaysActive;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAlwaysActive)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAlwaysActive);
            }
            // Restores the three states written by insert: NULL gives null, 0 gives false, and 1
            // or any other nonzero value gives true.
            _tmpAlwaysActive = _tmp_1 == null ? null : _tmp_1 != 0;
            final boolean _tmpTransferEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTransferEnabled);
            _tmpTransferEnabled = _tmp_2 != 0;
            final Integer _tmpPriority;
            if (_cursor.isNull(_cursorIndexOfPriority)) {
              _tmpPriority = null;
            } else {
              _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            }
            final String _tmpAlgorithm;
            if (_cursor.isNull(_cursorIndexOfAlgorithm)) {
              _tmpAlgorithm = null;
            } else {
              _tmpAlgorithm = _cursor.getString(_cursorIndexOfAlgorithm);
            }
            final Config _tmpConfig;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConfig);
            }
            // parseConfig is called even when the column is NULL, so in that case it receives null
            // and its result becomes the entity's config.
            _tmpConfig = converters.parseConfig(_tmp_3);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            // Argument order must match the BlueprintEntity constructor. Many arguments are
            // Strings, so a swap would still compile.
            _item = new BlueprintEntity(_tmpId,_tmpRevisionOf,_tmpName,_tmpDescription,_tmpVendor,_tmpNetworkId,_tmpBackgroundImage,_tmpTicketImage,_tmpOfflineEnabled,_tmpAlwaysActive,_tmpTransferEnabled,_tmpPriority,_tmpAlgorithm,_tmpConfig,_tmpCreatedAt,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every path, including when a column read or the constructor throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports no converter classes, returning an immutable empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
