/*
 * Reads and writes the `validations` table, whose four nullable text columns are contractId, type,
 * networkId and occurredAt. Two adapters share the database object: an INSERT OR REPLACE binder
 * for all four fields, and a DELETE binder that matches on contractId alone. insert and delete
 * each take a single entity and wrap one adapter call in a Callable bracketed by database.awf and
 * database.b, with s called only on a normal return. getAll maps every row of a SELECT * into a
 * ValidationEntity.
 */
package app.data.dao;

import android.database.Cursor;

import c2.g0_2;
import c2.h0_2;

import ti.l_2;

import ticket.data.ValidationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ValidationDao_Impl implements ValidationDao {
  public final c2.d0_2 database;

  public final c2.b_2<ticket.data.ValidationEntity> insertionAdapter;

  /**
   * Matches rows by contractId only, so deleting one entity removes every row that shares its
   * contractId, whatever its type or occurredAt.
   */
  public final c2.a_2<ticket.data.ValidationEntity> deletionAdapter;

  public ValidationDao_Impl(c2.d0_2 database) {
    this.database = database;
    this.insertionAdapter = new c2.b_2<ticket.data.ValidationEntity>(database) {
      @java.lang.Override
      public String awf() {
        // INSERT OR REPLACE means a row conflicting on a uniqueness constraint is overwritten
        // rather than raising an error.
        return "INSERT OR REPLACE INTO `validations` (`contractId`,`type`,`networkId`,`occurredAt`) VALUES (?,?,?,?)";
      }

      @java.lang.Override
      public void b(g2.d_2 statement, ticket.data.ValidationEntity entity) {
        if (entity.getContractId() == null) {
          statement.L0(1);
        } else {
          statement.l0(1, entity.getContractId());
        }
        if (entity.getType() == null) {
          statement.L0(2);
        } else {
          statement.l0(2, entity.getType());
        }
        if (entity.getNetworkId() == null) {
          statement.L0(3);
        } else {
          statement.l0(3, entity.getNetworkId());
        }
        if (entity.getOccurredAt() == null) {
          statement.L0(4);
        } else {
          statement.l0(4, entity.getOccurredAt());
        }
      }
    };
    this.deletionAdapter = new c2.a_2<ticket.data.ValidationEntity>(database) {
      @java.lang.Override
      public String awf() {
        return "DELETE FROM `validations` WHERE `contractId` = ?";
      }

      @java.lang.Override
      public void b(g2.d_2 statement, ticket.data.ValidationEntity entity) {
        // A null contractId is bound through L0. In SQL, `contractId = NULL` is never true, so
        // such a delete removes nothing.
        if (entity.getContractId() == null) {
          statement.L0(1);
        } else {
          statement.l0(1, entity.getContractId());
        }
      }
    };
  }

  @java.lang.Override
  public ti.awc_2 delete(ValidationEntity item) {
    return ti.awc_2.e(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.awf();
        try {
          deletionAdapter.c(item);
          // Skipped if the adapter call throws, but b in the finally still runs.
          database.s();
          return null;
        } finally {
          database.b();
        }
      }
    });
  }

  @java.lang.Override
  public ti.awc_2 insert(ValidationEntity item) {
    return ti.awc_2.e(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.awf();
        try {
          // Single-entity call on the insertion adapter, inside the same awf, s, b bracket as
          // delete.
          insertionAdapter.d(item);
          database.s();
          return null;
        } finally {
          database.b();
        }
      }
    });
  }

  @java.lang.Override
  public l_2<List<ValidationEntity>> getAll() {
    final String _sql = "SELECT * FROM validations";
    // Built once per getAll call, reused by each run of the Callable, and released in finalize.
    final g0_2 _statement = g0_2.awd(_sql, 0);
    return h0_2.awb(new Callable<List<ValidationEntity>>() {
      @Override
      public List<ValidationEntity> call() throws Exception {
        final Cursor _cursor = e2.awc_2.awc(database, _statement, false, null);
        try {
          final int _cursorIndexOfContractId = e2.awb_2.awf(_cursor, "contractId");
          final int _cursorIndexOfType = e2.awb_2.awf(_cursor, "type");
          final int _cursorIndexOfNetworkId = e2.awb_2.awf(_cursor, "networkId");
          final int _cursorIndexOfOccurredAt = e2.awb_2.awf(_cursor, "occurredAt");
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
