/*
 * Stores and reads rows of the `orbs` table, each holding four nullable text columns: id,
 * primaryColor, secondaryColor and availableAt. insert passes a whole list to an INSERT OR REPLACE
 * adapter inside a Callable bracketed by database.awf and database.b, with s called only when the
 * adapter returns normally. getAll builds a SELECT * query once and returns a wrapper whose
 * Callable maps each cursor row to an OrbsEntity.
 */
package app.data.dao;

import android.database.Cursor;

import c2.g0_2;
import c2.h0_2;

import ti.l_2;

import ticket.data.OrbsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class OrbDao_Impl implements OrbDao {
  public final c2.d0_2 database;

  /**
   * Parameter positions 1 to 4 follow the column list in awf. Every field is bound through L0 when
   * null and through l0 otherwise, so nulls round-trip as NULL.
   */
  public final c2.b_2<ticket.data.OrbsEntity> insertionAdapter;

  public OrbDao_Impl(c2.d0_2 database) {
    this.database = database;
    this.insertionAdapter = new c2.b_2<ticket.data.OrbsEntity>(database) {
      @java.lang.Override
      public String awf() {
        return "INSERT OR REPLACE INTO `orbs` (`id`,`primaryColor`,`secondaryColor`,`availableAt`) VALUES (?,?,?,?)";
      }

      @java.lang.Override
      public void b(g2.d_2 statement, ticket.data.OrbsEntity entity) {
        if (entity.getId() == null) {
          statement.L0(1);
        } else {
          statement.l0(1, entity.getId());
        }
        if (entity.getPrimaryColor() == null) {
          statement.L0(2);
        } else {
          statement.l0(2, entity.getPrimaryColor());
        }
        if (entity.getSecondaryColor() == null) {
          statement.L0(3);
        } else {
          statement.l0(3, entity.getSecondaryColor());
        }
        if (entity.getAvailableAt() == null) {
          statement.L0(4);
        } else {
          statement.l0(4, entity.getAvailableAt());
        }
      }
    };
  }

  @java.lang.Override
  public ti.awc_2 insert(List<OrbsEntity> item) {
    return ti.awc_2.e(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.awf();
        try {
          insertionAdapter.c(item);
          database.s();
          return null;
        } finally {
          database.b();
        }
      }
    });
  }

  @java.lang.Override
  public l_2<List<OrbsEntity>> getAll() {
    final String _sql = "SELECT * FROM orbs";
    // Built once per getAll call, reused by every run of the Callable, and released in finalize.
    final g0_2 _statement = g0_2.awd(_sql, 0);
    return h0_2.awb(new Callable<List<OrbsEntity>>() {
      @Override
      public List<OrbsEntity> call() throws Exception {
        final Cursor _cursor = e2.awc_2.awc(database, _statement, false, null);
        try {
          // Indices are looked up by column name once and reused for each row.
          final int _cursorIndexOfId = e2.awb_2.awf(_cursor, "id");
          final int _cursorIndexOfPrimaryColor = e2.awb_2.awf(_cursor, "primaryColor");
          final int _cursorIndexOfSecondaryColor = e2.awb_2.awf(_cursor, "secondaryColor");
          final int _cursorIndexOfAvailableAt = e2.awb_2.awf(_cursor, "availableAt");
          // Presized to the row count. An empty table gives an empty list.
          final List<OrbsEntity> _result = new ArrayList<OrbsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrbsEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPrimaryColor;
            if (_cursor.isNull(_cursorIndexOfPrimaryColor)) {
              _tmpPrimaryColor = null;
            } else {
              _tmpPrimaryColor = _cursor.getString(_cursorIndexOfPrimaryColor);
            }
            final String _tmpSecondaryColor;
            if (_cursor.isNull(_cursorIndexOfSecondaryColor)) {
              _tmpSecondaryColor = null;
            } else {
              _tmpSecondaryColor = _cursor.getString(_cursorIndexOfSecondaryColor);
            }
            final String _tmpAvailableAt;
            if (_cursor.isNull(_cursorIndexOfAvailableAt)) {
              _tmpAvailableAt = null;
            } else {
              _tmpAvailableAt = _cursor.getString(_cursorIndexOfAvailableAt);
            }
            // Constructor order is id, primaryColor, secondaryColor, availableAt. All four are
            // Strings, so a swapped argument compiles without complaint.
            _item = new OrbsEntity(_tmpId,_tmpPrimaryColor,_tmpSecondaryColor,_tmpAvailableAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even if reading a row throws.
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
   * No converters are needed because every column is plain text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
