/*
 * Persists blueprint rows in the `blueprints` table and reads them back. The constructor builds
 * two adapters over the shared database object: one carries an INSERT OR REPLACE statement with
 * sixteen positional parameters, and the other carries a DELETE keyed by id. insert wraps a single
 * adapter call for the whole list in a Callable bracketed by database.awf and database.b. getAll
 * wraps a SELECT whose cursor rows are rebuilt into BlueprintEntity objects, with the
 * TypeConverters instance turning config between Config and JSON text in both directions.
 */
package app.data.dao;

import android.database.Cursor;

import c2.g0_2;
import c2.h0_2;

import fr.torrolix.ticket.common.model.Config;

import ticket.data.BlueprintEntity;

import ti.l_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BlueprintDao_Impl implements BlueprintDao {
  /**
   * Handed to both adapters and used by insert and getAll, so every statement here targets the
   * same instance.
   */
  public final c2.d0_2 database;

  /**
   * Binds a BlueprintEntity to the INSERT OR REPLACE statement, so a row conflicting on a
   * uniqueness constraint is replaced instead of causing an error.
   */
  public final c2.b_2<ticket.data.BlueprintEntity> insertionAdapter;

  // Never used by this DAO's queries.
  public final c2.a_2<ticket.data.BlueprintEntity> deletionAdapter;

  /**
   * One instance serves both directions: configToJson when binding and parseConfig when reading.
   * The two must stay inverse for a blueprint's config to survive a round trip.
   */
  public final app.wallet.TypeConverters converters = new app.wallet.TypeConverters();

  public BlueprintDao_Impl(
      c2.d0_2 database) {
    this.database = database;
    this.insertionAdapter = new c2.b_2<ticket.data.BlueprintEntity>(database) {
      @java.lang.Override
      public String awf() {
        // The column order here fixes the parameter positions used in b: id is 1 and deletedAt is
        // 16. Adding or reordering a column means renumbering every bind call below.
        return "INSERT OR REPLACE INTO `blueprints` (`id`,`revisionOf`,`name`,`description`,`vendor`,`networkId`,`backgroundImage`,`ticketImage`,`offlineEnabled`,`alwaysActive`,`transferEnabled`,`priority`,`algorithm`,`config`,`createdAt`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @java.lang.Override
      public void b(g2.d_2 statement, ticket.data.BlueprintEntity entity) {
        if (entity.getId() == null) {
          statement.L0(1);
        } else {
          statement.l0(1, entity.getId());
        }
        if (entity.getRevisionOf() == null) {
          statement.L0(2);
        } else {
          statement.l0(2, entity.getRevisionOf());
        }
        if (entity.getName() == null) {
          statement.L0(3);
        } else {
          statement.l0(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.L0(4);
        } else {
          statement.l0(4, entity.getDescription());
        }
        if (entity.getVendor() == null) {
          statement.L0(5);
        } else {
          statement.l0(5, entity.getVendor());
        }
        if (entity.getNetworkId() == null) {
          statement.L0(6);
        } else {
          statement.l0(6, entity.getNetworkId());
        }
        if (entity.getBackgroundImage() == null) {
          statement.L0(7);
        } else {
          statement.l0(7, entity.getBackgroundImage());
        }
        if (entity.getTicketImage() == null) {
          statement.L0(8);
        } else {
          statement.l0(8, entity.getTicketImage());
        }
        // offlineEnabled is a primitive boolean, so it is always bound as 1 or 0 with no null
        // branch.
        final int _tmp = entity.isOfflineEnabled() ? 1 : 0;
        statement.u0(9, _tmp);
        // alwaysActive is a nullable Boolean and keeps three states: null binds through L0, true
        // binds 1 and false binds 0.
        final Integer _tmp_1;
        if (entity.getAlwaysActive() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = (entity.getAlwaysActive()) ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.L0(10);
        } else {
          statement.u0(10, _tmp_1);
        }
        // Same 1/0 encoding as offlineEnabled, and never null.
        final int _tmp_2 = entity.isTransferEnabled() ? 1 : 0;
        statement.u0(11, _tmp_2);
        if (entity.getPriority() == null) {
          statement.L0(12);
        } else {
          statement.u0(12, entity.getPriority());
        }
        if (entity.getAlgorithm() == null) {
          statement.L0(13);
        } else {
          statement.l0(13, entity.getAlgorithm());
        }
        // The config is stored as the JSON string returned by configToJson. If the converter
        // returns null, the column is bound through L0.
        final String _tmp_3 = converters.configToJson(entity.getConfig());
        if (_tmp_3 == null) {
          statement.L0(14);
        } else {
          statement.l0(14, _tmp_3);
        }
        if (entity.getCreatedAt() == null) {
          statement.L0(15);
        } else {
          statement.l0(15, entity.getCreatedAt());
        }
        if (entity.getDeletedAt() == null) {
          statement.L0(16);
        } else {
          statement.l0(16, entity.getDeletedAt());
        }
      }
    };
    // Binds only the id, so a delete matches on id alone; a null id is bound through L0.
    this.deletionAdapter = new c2.a_2<ticket.data.BlueprintEntity>(database) {
      @java.lang.Override
      public String awf() {
        return "DELETE FROM `blueprints` WHERE `id` = ?";
      }

      @java.lang.Override
      public void b(g2.d_2 statement, ticket.data.BlueprintEntity entity) {
        if (entity.getId() == null) {
          statement.L0(1);
        } else {
          statement.l0(1, entity.getId());
        }
      }
    };
  }

  @java.lang.Override
  public ti.awc_2 insert(List<BlueprintEntity> item) {
    return ti.awc_2.e(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.awf();
        try {
          insertionAdapter.c(item);
          // Reached only if the adapter call returns without throwing, so a failed insert skips s
          // but still reaches b.
          database.s();
          return null;
        } finally {
          database.b();
        }
      }
    });
  }

  @java.lang.Override
  public l_2<List<BlueprintEntity>> getAll() {
    final String _sql = "SELECT * FROM blueprints";
    // Built once per getAll call, shared by every run of the Callable, and released only in its
    // finalize.
    final g0_2 _statement = g0_2.awd(_sql, 0);
    return h0_2.awb(new Callable<List<BlueprintEntity>>() {
      @Override
      public List<BlueprintEntity> call() throws Exception {
        final Cursor _cursor = e2.awc_2.awc(database, _statement, false, null);
        try {
          // Column indices are resolved by name once, before the loop, and then reused for every
          // row.
          final int _cursorIndexOfId = e2.awb_2.awf(_cursor, "id");
          final int _cursorIndexOfRevisionOf = e2.awb_2.awf(_cursor, "revisionOf");
          final int _cursorIndexOfName = e2.awb_2.awf(_cursor, "name");
          final int _cursorIndexOfDescription = e2.awb_2.awf(_cursor, "description");
          final int _cursorIndexOfVendor = e2.awb_2.awf(_cursor, "vendor");
          final int _cursorIndexOfNetworkId = e2.awb_2.awf(_cursor, "networkId");
          final int _cursorIndexOfBackgroundImage = e2.awb_2.awf(_cursor, "backgroundImage");
          final int _cursorIndexOfTicketImage = e2.awb_2.awf(_cursor, "ticketImage");
          final int _cursorIndexOfOfflineEnabled = e2.awb_2.awf(_cursor, "offlineEnabled");
          final int _cursorIndexOfAlwaysActive = e2.awb_2.awf(_cursor, "alwaysActive");
          final int _cursorIndexOfTransferEnabled = e2.awb_2.awf(_cursor, "transferEnabled");
          final int _cursorIndexOfPriority = e2.awb_2.awf(_cursor, "priority");
          final int _cursorIndexOfAlgorithm = e2.awb_2.awf(_cursor, "algorithm");
          final int _cursorIndexOfConfig = e2.awb_2.awf(_cursor, "config");
          final int _cursorIndexOfCreatedAt = e2.awb_2.awf(_cursor, "createdAt");
          final int _cursorIndexOfDeletedAt = e2.awb_2.awf(_cursor, "deletedAt");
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
