/*
 * Reads and writes the `validations` table, whose four nullable text columns are contractId, type,
 * networkId and occurredAt. Two adapters share the database object: an INSERT OR REPLACE binder
 * for all four fields, and a DELETE binder that matches on contractId alone. insert and delete
 * each take a single entity and wrap one adapter call in a Callable bracketed by database.beginTransaction and
 * database.endTransaction, with setTransactionSuccessful called only on a normal return. getAll maps every row of a SELECT * into a
 * ValidationEntity.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import io.reactivex.Single;

import ticket.data.ValidationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ValidationDao_Impl implements ValidationDaoApi {
  public final androidx.room.RoomDatabase database;

  public final androidx.room.EntityInsertionAdapter<ticket.data.ValidationEntity> insertionAdapter;

  /**
   * Matches rows by contractId only, so deleting one entity removes every row that shares its
   * contractId, whatever its type or occurredAt.
   */
  public final androidx.room.EntityDeletionOrUpdateAdapter<ticket.data.ValidationEntity> deletionAdapter;

  public ValidationDao_Impl(androidx.room.RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<ticket.data.ValidationEntity>(database) {
      @java.lang.Override
      public String createQuery() {
        // INSERT OR REPLACE means a row conflicting on a uniqueness constraint is overwritten
        // rather than raising an error.
        return "INSERT OR REPLACE INTO `validations` (`contractId`,`type`,`networkId`,`occurredAt`) VALUES (?,?,?,?)";
      }

      @java.lang.Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ticket.data.ValidationEntity entity) {
        if (entity.getContractId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getContractId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getNetworkId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNetworkId());
        }
        if (entity.getOccurredAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOccurredAt());
        }
      }
    };
    this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<ticket.data.ValidationEntity>(database) {
      @java.lang.Override
      public String createQuery() {
        return "DELETE FROM `validations` WHERE `contractId` = ?";
      }

      @java.lang.Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ticket.data.ValidationEntity entity) {
        // A null contractId is bound through bindNull. In SQL, `contractId = NULL` is never true, so
        // such a delete removes nothing.
        if (entity.getContractId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getContractId());
        }
      }
    };
  }

  @java.lang.Override
  public io.reactivex.Completable delete(ValidationEntity item) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          deletionAdapter.handle(item);
          // Skipped if the adapter call throws, but endTransaction in the finally still runs.
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @java.lang.Override
  public io.reactivex.Completable insert(ValidationEntity item) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // Single-entity call on the insertion adapter, inside the same transaction bracket as
          // delete.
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
  public Single<List<ValidationEntity>> getAll() {
    final String _sql = "SELECT * FROM validations";
    // Built once per getAll call, reused by each run of the Callable, and released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ValidationEntity>>() {
      @Override
      public List<ValidationEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfContractId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfNetworkId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfOccurredAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "occurredAt");
          // Presized from getCount. An empty table yields an empty list.
          final List<ValidationEntity> _result = new ArrayList<ValidationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ValidationEntity _item;
            final String _tmpContractId;
            if (_cursor.isNull(_cursorIndexOfContractId)) {
              _tmpContractId = null;
            } else {
              _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
            }
            final String _tmpOccurredAt;
            if (_cursor.isNull(_cursorIndexOfOccurredAt)) {
              _tmpOccurredAt = null;
            } else {
              _tmpOccurredAt = _cursor.getString(_cursorIndexOfOccurredAt);
            }
            // Argument order must follow the constructor: contractId, type, networkId, occurredAt.
            _item = new ValidationEntity(_tmpContractId,_tmpType,_tmpNetworkId,_tmpOccurredAt);
            _result.add(_item);
          }
          return _result;
        } finally {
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
   * Returns an immutable empty list, since all four columns are text and need no type conversion.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
