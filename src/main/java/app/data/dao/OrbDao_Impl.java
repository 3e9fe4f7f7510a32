/*
 * Stores and reads rows of the `orbs` table, each holding four nullable text columns: id,
 * primaryColor, secondaryColor and availableAt. insert passes a whole list to an INSERT OR REPLACE
 * adapter inside a Callable bracketed by database.beginTransaction and database.endTransaction, with setTransactionSuccessful called only when the
 * adapter returns normally. getAll builds a SELECT * query once and returns a wrapper whose
 * Callable maps each cursor row to an OrbsEntity.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import io.reactivex.Single;

import ticket.data.OrbsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class OrbDao_Impl implements OrbDaoApi {
  public final androidx.room.RoomDatabase database;

  /**
   * Parameter positions 1 to 4 follow the column list in createQuery. Every field is bound through bindNull when
   * null and through bindString otherwise, so nulls round-trip as NULL.
   */
  public final androidx.room.EntityInsertionAdapter<ticket.data.OrbsEntity> insertionAdapter;

  public OrbDao_Impl(androidx.room.RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<ticket.data.OrbsEntity>(database) {
      @java.lang.Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `orbs` (`id`,`primaryColor`,`secondaryColor`,`availableAt`) VALUES (?,?,?,?)";
      }

      @java.lang.Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ticket.data.OrbsEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getPrimaryColor() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPrimaryColor());
        }
        if (entity.getSecondaryColor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSecondaryColor());
        }
        if (entity.getAvailableAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAvailableAt());
        }
      }
    };
  }

  @java.lang.Override
  public io.reactivex.Completable insert(List<OrbsEntity> item) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(item);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @java.lang.Override
  public Single<List<OrbsEntity>> getAll() {
    final String _sql = "SELECT * FROM orbs";
    // Built once per getAll call, reused by every run of the Callable, and released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<OrbsEntity>>() {
      @Override
      public List<OrbsEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Indices are looked up by column name once and reused for each row.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPrimaryColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "primaryColor");
          final int _cursorIndexOfSecondaryColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryColor");
          final int _cursorIndexOfAvailableAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "availableAt");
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
