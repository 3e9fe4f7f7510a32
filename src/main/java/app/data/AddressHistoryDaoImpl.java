/*
 * Stores and reads history entries in the DBAddressHistory table, with each entry holding a stop
 * id, department code, name, coordinates, type and timeStamp. The constructor builds one statement
 * object per write form, and all of them share the __db passed in. The write methods wrap their
 * statement in calls to awe, awf, s and b, with b in a finally block. The read methods bind their
 * filter values at once and return an awh_2 built from a Callable. That Callable runs the SQL each
 * time it is called and maps every row to an AddressHistoryEntry, newest timeStamp first.
 */
package app.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.AddressHistoryEntry;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AddressHistoryDaoImpl
	implements
		TicketCache {
	/**
	 * Shared by every adapter and prepared statement built in the constructor, and passed to
	 * e2.awc_2.awc by each query Callable to run its SQL.
	 */
	public final RoomDatabase __db;

	/**
	 * Bind positions 1 to 7 follow the column list in its SQL, so adding or reordering a column
	 * means changing the SQL and the bind calls together.
	 */
	public final EntityInsertionAdapter<AddressHistoryEntry> __insertionAdapterOfAddressHistoryEntry;

	/**
	 * Binds only the stopId, so the other fields of the entry passed in play no part in which row
	 * is deleted.
	 */
	public final EntityDeletionOrUpdateAdapter<AddressHistoryEntry> __deletionAdapterOfAddressHistoryEntry;

	/**
	 * Binds eight parameters: the seven column values, then the stopId once more for the WHERE
	 * clause.
	 */
	public final EntityDeletionOrUpdateAdapter<AddressHistoryEntry> __updateAdapterOfAddressHistoryEntry;

	/**
	 * Used only by remove, which binds a bare id instead of taking a whole entry; it is fetched
	 * with awc and passed back to a in every call.
	 */
	public final SharedSQLiteStatement __preparedStmtOfDeleteById;

	public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

	public AddressHistoryDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		__insertionAdapterOfAddressHistoryEntry = new EntityInsertionAdapter<AddressHistoryEntry>(__db) {
			@Override
			public void bind(SupportSQLiteStatement statement, AddressHistoryEntry value) {
				// Each nullable text column picks L0 when the value is null and l0 otherwise,
				// while latitude, longitude and timeStamp (positions 4, 5 and 7) are bound with no
				// null branch.
				if (value.getStopId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.getStopId());
				}
				if (value.getStopDepartmentCode() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getStopDepartmentCode());
				}
				if (value.getName() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.getName());
				}
				statement.bindDouble(4, value.getLatitude());
				statement.bindDouble(5, value.getLongitude());
				if (value.getType() == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, value.getType());
				}
				statement.bindLong(7, value.getTimeStamp());
			}

			@Override
			public String createQuery() {
				// With OR REPLACE, a save that hits a uniqueness conflict replaces the conflicting
				// row instead of failing.
				return "INSERT OR REPLACE INTO `DBAddressHistory` (`stopId`,`stopDepartmentCode`,`name`,`latitude`,`longitude`,`type`,`timeStamp`) VALUES (?,?,?,?,?,?,?)";
			}
		};
		__deletionAdapterOfAddressHistoryEntry = new EntityDeletionOrUpdateAdapter<AddressHistoryEntry>(__db) {
			@Override
			public void bind(SupportSQLiteStatement statement, AddressHistoryEntry value) {
				if (value.getStopId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.getStopId());
				}
			}

			@Override
			public String createQuery() {
				return "DELETE FROM `DBAddressHistory` WHERE `stopId` = ?";
			}
		};
		__updateAdapterOfAddressHistoryEntry = new EntityDeletionOrUpdateAdapter<AddressHistoryEntry>(__db) {
			@Override
			public void bind(SupportSQLiteStatement statement, AddressHistoryEntry value) {
				// Position 8 repeats the value at position 1, so an update can change every other
				// column but never move a row to a different stopId. A null stopId matches no row,
				// because `= NULL` is never true in SQL.
				if (value.getStopId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.getStopId());
				}
				if (value.getStopDepartmentCode() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getStopDepartmentCode());
				}
				if (value.getName() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.getName());
				}
				statement.bindDouble(4, value.getLatitude());
				statement.bindDouble(5, value.getLongitude());
				if (value.getType() == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, value.getType());
				}
				statement.bindLong(7, value.getTimeStamp());
				// the stop id is bound again for the WHERE clause
				if (value.getStopId() == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8, value.getStopId());
				}
			}

			@Override
			public String createQuery() {
				// OR ABORT makes a constraint conflict end this statement with an error instead of
				// replacing or skipping the row.
				return "UPDATE OR ABORT `DBAddressHistory` SET `stopId` = ?,`stopDepartmentCode` = ?,`name` = ?,`latitude` = ?,`longitude` = ?,`type` = ?,`timeStamp` = ? WHERE `stopId` = ?";
			}
		};
		__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM DBAddressHistory WHERE stopId = ?";
				return _query;
			}
		};
		__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM DBAddressHistory";
				return _query;
			}
		};
	}

	/**
	 * Always empty: every column is read and bound directly as a String, double or long.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public void save(final AddressHistoryEntry... items) {
		// The whole array goes to the adapter in one e call, so the batch shares a single bracket
		// of awf, s and b instead of one bracket per item.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__insertionAdapterOfAddressHistoryEntry.insert(items);
			// s is reached only if e returns without throwing, while b in the finally block runs
			// on success and failure alike.
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void remove(final String stopId) {
		__db.assertNotSuspendingTransaction();
		// The id is bound before awf runs. A null id is bound with L0 and deletes nothing, since
		// `stopId = NULL` never holds.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
		if (stopId == null) {
			_stmt.bindNull(1);
		} else {
			_stmt.bindString(1, stopId);
		}
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			// The statement is passed back to a after b, whether or not the delete threw.
			__preparedStmtOfDeleteById.release(_stmt);
		}
	}

	@Override
	public void clear() {
		// Takes no parameters and removes every row in the table.
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteAll.release(_stmt);
		}
	}

	@Override
	public Maybe<List<AddressHistoryEntry>> getAll() {
		// Newest first: rows with timeStamps 100, 300 and 200 come back in the order 300, 200,
		// 100.
		final String _sql = "SELECT * FROM DBAddressHistory ORDER BY timeStamp DESC";
		// The second argument matches the count of ? placeholders in the SQL: 0 here, 1 in
		// getByType and search, and 2 in searchByType.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// No query runs here. The Callable runs it each time it is called, so the list reflects
		// the table at that moment, not when getAll returned.
		return Maybe.fromCallable(new Callable<List<AddressHistoryEntry>>() {
			@Override
			public List<AddressHistoryEntry> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					// Column indexes are looked up by name once per call, so the mapping does not
					// depend on the column order that `SELECT *` produces.
					final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
					final int _cursorIndexOfStopDepartmentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stopDepartmentCode");
					final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
					final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
					final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
					// The list is pre-sized to the row count, so it never regrows while rows are
					// added.
					final List<AddressHistoryEntry> _result = new ArrayList<AddressHistoryEntry>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final AddressHistoryEntry _item;
						final String _tmpStopId;
						if (_cursor.isNull(_cursorIndexOfStopId)) {
							_tmpStopId = null;
						} else {
							_tmpStopId = _cursor.getString(_cursorIndexOfStopId);
						}
						final String _tmpStopDepartmentCode;
						if (_cursor.isNull(_cursorIndexOfStopDepartmentCode)) {
							_tmpStopDepartmentCode = null;
						} else {
							_tmpStopDepartmentCode = _cursor.getString(_cursorIndexOfStopDepartmentCode);
						}
						final String _tmpName;
						if (_cursor.isNull(_cursorIndexOfName)) {
							_tmpName = null;
						} else {
							_tmpName = _cursor.getString(_cursorIndexOfName);
						}
						// Latitude, longitude and timeStamp skip the isNull check because they
						// fill primitive double and long constructor arguments.
						final double _tmpLatitude;
						_tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
						final double _tmpLongitude;
						_tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
						final String _tmpType;
						if (_cursor.isNull(_cursorIndexOfType)) {
							_tmpType = null;
						} else {
							_tmpType = _cursor.getString(_cursorIndexOfType);
						}
						final long _tmpTimeStamp;
						_tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
						_item = new AddressHistoryEntry(_tmpStopId,_tmpStopDepartmentCode,_tmpName,_tmpLatitude,_tmpLongitude,_tmpType,_tmpTimeStamp);
						_result.add(_item);
					}
					return _result;
				} finally {
					// The cursor is closed whether the mapping loop finishes or throws.
					_cursor.close();
				}
			}

			@Override
			public void finalize() {
				_statement.release();
			}
		});
	}

	@Override
	public Maybe<List<AddressHistoryEntry>> getByType(final String type) {
		// `type = ?` never matches NULL, so getByType(null) yields an empty list, not the rows
		// whose type is null.
		final String _sql = "SELECT * FROM DBAddressHistory WHERE type = ? ORDER BY timeStamp DESC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		// The value is bound now, so later runs of the returned Callable all use the type given at
		// this call.
		if (type == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, type);
		}
		return Maybe.fromCallable(new Callable<List<AddressHistoryEntry>>() {
			@Override
			public List<AddressHistoryEntry> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
					final int _cursorIndexOfStopDepartmentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stopDepartmentCode");
					final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
					final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
					final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
					final List<AddressHistoryEntry> _result = new ArrayList<AddressHistoryEntry>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final AddressHistoryEntry _item;
						final String _tmpStopId;
						if (_cursor.isNull(_cursorIndexOfStopId)) {
							_tmpStopId = null;
						} else {
							_tmpStopId = _cursor.getString(_cursorIndexOfStopId);
						}
						final String _tmpStopDepartmentCode;
						if (_cursor.isNull(_cursorIndexOfStopDepartmentCode)) {
							_tmpStopDepartmentCode = null;
						} else {
							_tmpStopDepartmentCode = _cursor.getString(_cursorIndexOfStopDepartmentCode);
						}
						final String _tmpName;
						if (_cursor.isNull(_cursorIndexOfName)) {
							_tmpName = null;
						} else {
							_tmpName = _cursor.getString(_cursorIndexOfName);
						}
						final double _tmpLatitude;
						_tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
						final double _tmpLongitude;
						_tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
						final String _tmpType;
						if (_cursor.isNull(_cursorIndexOfType)) {
							_tmpType = null;
						} else {
							_tmpType = _cursor.getString(_cursorIndexOfType);
						}
						final long _tmpTimeStamp;
						_tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
						_item = new AddressHistoryEntry(_tmpStopId,_tmpStopDepartmentCode,_tmpName,_tmpLatitude,_tmpLongitude,_tmpType,_tmpTimeStamp);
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

	@Override
	public Maybe<List<AddressHistoryEntry>> search(final String query) {
		// The query is used as the LIKE pattern unchanged, so the caller supplies any wildcards.
		// For example, "%park%" matches the name "Central Park", while "park" matches only a name
		// equal to it once both sides are upper-cased. A null query matches nothing.
		final String _sql = "SELECT * FROM DBAddressHistory WHERE UPPER(name) LIKE UPPER(?) ORDER BY timeStamp DESC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		if (query == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, query);
		}
		return Maybe.fromCallable(new Callable<List<AddressHistoryEntry>>() {
			@Override
			public List<AddressHistoryEntry> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
					final int _cursorIndexOfStopDepartmentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stopDepartmentCode");
					final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
					final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
					final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
					final List<AddressHistoryEntry> _result = new ArrayList<AddressHistoryEntry>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final AddressHistoryEntry _item;
						final String _tmpStopId;
						if (_cursor.isNull(_cursorIndexOfStopId)) {
							_tmpStopId = null;
						} else {
							_tmpStopId = _cursor.getString(_cursorIndexOfStopId);
						}
						final String _tmpStopDepartmentCode;
						if (_cursor.isNull(_cursorIndexOfStopDepartmentCode)) {
							_tmpStopDepartmentCode = null;
						} else {
							_tmpStopDepartmentCode = _cursor.getString(_cursorIndexOfStopDepartmentCode);
						}
						final String _tmpName;
						if (_cursor.isNull(_cursorIndexOfName)) {
							_tmpName = null;
						} else {
							_tmpName = _cursor.getString(_cursorIndexOfName);
						}
						final double _tmpLatitude;
						_tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
						final double _tmpLongitude;
						_tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
						final String _tmpType;
						if (_cursor.isNull(_cursorIndexOfType)) {
							_tmpType = null;
						} else {
							_tmpType = _cursor.getString(_cursorIndexOfType);
						}
						final long _tmpTimeStamp;
						_tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
						_item = new AddressHistoryEntry(_tmpStopId,_tmpStopDepartmentCode,_tmpName,_tmpLatitude,_tmpLongitude,_tmpType,_tmpTimeStamp);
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

	@Override
	public Maybe<List<AddressHistoryEntry>> searchByType(final String query, final String type) {
		// Both conditions must hold, and a null in either bound value makes the result empty.
		final String _sql = "SELECT * FROM DBAddressHistory WHERE UPPER(name) LIKE UPPER(?) AND type = ? ORDER BY timeStamp DESC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		if (query == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, query);
		}
		if (type == null) {
			_statement.bindNull(2);
		} else {
			_statement.bindString(2, type);
		}
		return Maybe.fromCallable(new Callable<List<AddressHistoryEntry>>() {
			@Override
			public List<AddressHistoryEntry> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
					final int _cursorIndexOfStopDepartmentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stopDepartmentCode");
					final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
					final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
					final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
					final List<AddressHistoryEntry> _result = new ArrayList<AddressHistoryEntry>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final AddressHistoryEntry _item;
						final String _tmpStopId;
						if (_cursor.isNull(_cursorIndexOfStopId)) {
							_tmpStopId = null;
						} else {
							_tmpStopId = _cursor.getString(_cursorIndexOfStopId);
						}
						final String _tmpStopDepartmentCode;
						if (_cursor.isNull(_cursorIndexOfStopDepartmentCode)) {
							_tmpStopDepartmentCode = null;
						} else {
							_tmpStopDepartmentCode = _cursor.getString(_cursorIndexOfStopDepartmentCode);
						}
						final String _tmpName;
						if (_cursor.isNull(_cursorIndexOfName)) {
							_tmpName = null;
						} else {
							_tmpName = _cursor.getString(_cursorIndexOfName);
						}
						final double _tmpLatitude;
						_tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
						final double _tmpLongitude;
						_tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
						final String _tmpType;
						if (_cursor.isNull(_cursorIndexOfType)) {
							_tmpType = null;
						} else {
							_tmpType = _cursor.getString(_cursorIndexOfType);
						}
						final long _tmpTimeStamp;
						_tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
						_item = new AddressHistoryEntry(_tmpStopId,_tmpStopDepartmentCode,_tmpName,_tmpLatitude,_tmpLongitude,_tmpType,_tmpTimeStamp);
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
	 * Returns the same __db instance that the constructor stored.
	 */
	public static RoomDatabase getDatabase(AddressHistoryDaoImpl dao) {
		return dao.__db;
	}
}
