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

import c2.g0_2;

import entity.AddressHistoryEntry;
import ti.awh_2;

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
	public final c2.d0_2 __db;

	/**
	 * Bind positions 1 to 7 follow the column list in its SQL, so adding or reordering a column
	 * means changing the SQL and the bind calls together.
	 */
	public final c2.b_2<AddressHistoryEntry> __insertionAdapterOfAddressHistoryEntry;

	/**
	 * Binds only the stopId, so the other fields of the entry passed in play no part in which row
	 * is deleted.
	 */
	public final c2.a_2<AddressHistoryEntry> __deletionAdapterOfAddressHistoryEntry;

	/**
	 * Binds eight parameters: the seven column values, then the stopId once more for the WHERE
	 * clause.
	 */
	public final c2.a_2<AddressHistoryEntry> __updateAdapterOfAddressHistoryEntry;

	/**
	 * Used only by remove, which binds a bare id instead of taking a whole entry; it is fetched
	 * with awc and passed back to a in every call.
	 */
	public final c2.k0_2 __preparedStmtOfDeleteById;

	public final c2.k0_2 __preparedStmtOfDeleteAll;

	public AddressHistoryDaoImpl(c2.d0_2 __db) {
		this.__db = __db;
		__insertionAdapterOfAddressHistoryEntry = new c2.b_2<AddressHistoryEntry>(__db) {
			@Override
			public void b(g2.d_2 statement, AddressHistoryEntry value) {
				// Each nullable text column picks L0 when the value is null and l0 otherwise,
				// while latitude, longitude and timeStamp (positions 4, 5 and 7) are bound with no
				// null branch.
				if (value.getStopId() == null) {
					statement.L0(1);
				} else {
					statement.l0(1, value.getStopId());
				}
				if (value.getStopDepartmentCode() == null) {
					statement.L0(2);
				} else {
					statement.l0(2, value.getStopDepartmentCode());
				}
				if (value.getName() == null) {
					statement.L0(3);
				} else {
					statement.l0(3, value.getName());
				}
				statement.t(4, value.getLatitude());
				statement.t(5, value.getLongitude());
				if (value.getType() == null) {
					statement.L0(6);
				} else {
					statement.l0(6, value.getType());
				}
				statement.u0(7, value.getTimeStamp());
			}

			@Override
			public String awf() {
				// With OR REPLACE, a save that hits a uniqueness conflict replaces the conflicting
				// row instead of failing.
				return "INSERT OR REPLACE INTO `DBAddressHistory` (`stopId`,`stopDepartmentCode`,`name`,`latitude`,`longitude`,`type`,`timeStamp`) VALUES (?,?,?,?,?,?,?)";
			}
		};
		__deletionAdapterOfAddressHistoryEntry = new c2.a_2<AddressHistoryEntry>(__db) {
			@Override
			public void b(g2.d_2 statement, AddressHistoryEntry value) {
				if (value.getStopId() == null) {
					statement.L0(1);
				} else {
					statement.l0(1, value.getStopId());
				}
			}

			@Override
			public String awf() {
				return "DELETE FROM `DBAddressHistory` WHERE `stopId` = ?";
			}
		};
		__updateAdapterOfAddressHistoryEntry = new c2.a_2<AddressHistoryEntry>(__db) {
			@Override
			public void b(g2.d_2 statement, AddressHistoryEntry value) {
				// Position 8 repeats the value at position 1, so an update can change every other
				// column but never move a row to a different stopId. A null stopId matches no row,
				// because `= NULL` is never true in SQL.
				if (value.getStopId() == null) {
					statement.L0(1);
				} else {
					statement.l0(1, value.getStopId());
				}
				if (value.getStopDepartmentCode() == null) {
					statement.L0(2);
				} else {
					statement.l0(2, value.getStopDepartmentCode());
				}
				if (value.getName() == null) {
					statement.L0(3);
				} else {
					statement.l0(3, value.getName());
				}
				statement.t(4, value.getLatitude());
				statement.t(5, value.getLongitude());
				if (value.getType() == null) {
					statement.L0(6);
				} else {
					statement.l0(6, value.getType());
				}
				statement.u0(7, value.getTimeStamp());
				// the stop id is bound again for the WHERE clause
				if (value.getStopId() == null) {
					statement.L0(8);
				} else {
					statement.l0(8, value.getStopId());
				}
			}

			@Override
			public String awf() {
				// OR ABORT makes a constraint conflict end this statement with an error instead of
				// replacing or skipping the row.
				return "UPDATE OR ABORT `DBAddressHistory` SET `stopId` = ?,`stopDepartmentCode` = ?,`name` = ?,`latitude` = ?,`longitude` = ?,`type` = ?,`timeStamp` = ? WHERE `stopId` = ?";
			}
		};
		__preparedStmtOfDeleteById = new c2.k0_2(__db) {
			@Override
			public String awf() {
				final String _query = "DELETE FROM DBAddressHistory WHERE stopId = ?";
				return _query;
			}
		};
		__preparedStmtOfDeleteAll = new c2.k0_2(__db) {
			@Override
			public String awf() {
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
		__db.awe();
		__db.awf();
		try {
			__insertionAdapterOfAddressHistoryEntry.e(items);
			// s is reached only if e returns without throwing, while b in the finally block runs
			// on success and failure alike.
			__db.s();
		} finally {
			__db.b();
		}
	}

	@Override
	public void remove(final String stopId) {
		__db.awe();
		// The id is bound before awf runs. A null id is bound with L0 and deletes nothing, since
		// `stopId = NULL` never holds.
		final g2.d_2 _stmt = __preparedStmtOfDeleteById.awc();
		if (stopId == null) {
			_stmt.L0(1);
		} else {
			_stmt.l0(1, stopId);
		}
		__db.awf();
		try {
			_stmt.r();
			__db.s();
		} finally {
			__db.b();
			// The statement is passed back to a after b, whether or not the delete threw.
			__preparedStmtOfDeleteById.a(_stmt);
		}
	}

	@Override
	public void clear() {
		// Takes no parameters and removes every row in the table.
		__db.awe();
		final g2.d_2 _stmt = __preparedStmtOfDeleteAll.awc();
		__db.awf();
		try {
			_stmt.r();
			__db.s();
		} finally {
			__db.b();
			__preparedStmtOfDeleteAll.a(_stmt);
		}
	}

	@Override
	public awh_2<List<AddressHistoryEntry>> getAll() {
		// Newest first: rows with timeStamps 100, 300 and 200 come back in the order 300, 200,
		// 100.
		final String _sql = "SELECT * FROM DBAddressHistory ORDER BY timeStamp DESC";
		// The second argument matches the count of ? placeholders in the SQL: 0 here, 1 in
		// getByType and search, and 2 in searchByType.
		final g0_2 _statement = g0_2.awd(_sql, 0);
		// No query runs here. The Callable runs it each time it is called, so the list reflects
		// the table at that moment, not when getAll returned.
		return awh_2.awg(new Callable<List<AddressHistoryEntry>>() {
			@Override
			public List<AddressHistoryEntry> call() throws Exception {
				final Cursor _cursor = e2.awc_2.awc(__db, _statement, false, null);
				try {
					// Column indexes are looked up by name once per call, so the mapping does not
					// depend on the column order that `SELECT *` produces.
					final int _cursorIndexOfStopId = e2.awb_2.awf(_cursor, "stopId");
					final int _cursorIndexOfStopDepartmentCode = e2.awb_2.awf(_cursor, "stopDepartmentCode");
					final int _cursorIndexOfName = e2.awb_2.awf(_cursor, "name");
					final int _cursorIndexOfLatitude = e2.awb_2.awf(_cursor, "latitude");
					final int _cursorIndexOfLongitude = e2.awb_2.awf(_cursor, "longitude");
					final int _cursorIndexOfType = e2.awb_2.awf(_cursor, "type");
					final int _cursorIndexOfTimeStamp = e2.awb_2.awf(_cursor, "timeStamp");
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
	public awh_2<List<AddressHistoryEntry>> getByType(final String type) {
		// `type = ?` never matches NULL, so getByType(null) yields an empty list, not the rows
		// whose type is null.
		final String _sql = "SELECT * FROM DBAddressHistory WHERE type = ? ORDER BY timeStamp DESC";
		final g0_2 _statement = g0_2.awd(_sql, 1);
		// The value is bound now, so later runs of the returned Callable all use the type given at
		// this call.
		if (type == null) {
			_statement.L0(1);
		} else {
			_statement.l0(1, type);
		}
		return awh_2.awg(new Callable<List<AddressHistoryEntry>>() {
			@Override
			public List<AddressHistoryEntry> call() throws Exception {
				final Cursor _cursor = e2.awc_2.awc(__db, _statement, false, null);
				try {
					final int _cursorIndexOfStopId = e2.awb_2.awf(_cursor, "stopId");
					final int _cursorIndexOfStopDepartmentCode = e2.awb_2.awf(_cursor, "stopDepartmentCode");
					final int _cursorIndexOfName = e2.awb_2.awf(_cursor, "name");
					final int _cursorIndexOfLatitude = e2.awb_2.awf(_cursor, "latitude");
					final int _cursorIndexOfLongitude = e2.awb_2.awf(_cursor, "longitude");
					final int _cursorIndexOfType = e2.awb_2.awf(_cursor, "type");
					final int _cursorIndexOfTimeStamp = e2.awb_2.awf(_cursor, "timeStamp");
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
	public awh_2<List<AddressHistoryEntry>> search(final String query) {
		// The query is used as the LIKE pattern unchanged, so the caller supplies any wildcards.
		// For example, "%park%" matches the name "Central Park", while "park" matches only a name
		// equal to it once both sides are upper-cased. A null query matches nothing.
		final String _sql = "SELECT * FROM DBAddressHistory WHERE UPPER(name) LIKE UPPER(?) ORDER BY timeStamp DESC";
		final g0_2 _statement = g0_2.awd(_sql, 1);
		if (query == null) {
			_statement.L0(1);
		} else {
			_statement.l0(1, query);
		}
		return awh_2.awg(new Callable<List<AddressHistoryEntry>>() {
			@Override
			public List<AddressHistoryEntry> call() throws Exception {
				final Cursor _cursor = e2.awc_2.awc(__db, _statement, false, null);
				try {
					final int _cursorIndexOfStopId = e2.awb_2.awf(_cursor, "stopId");
					final int _cursorIndexOfStopDepartmentCode = e2.awb_2.awf(_cursor, "stopDepartmentCode");
					final int _cursorIndexOfName = e2.awb_2.awf(_cursor, "name");
					final int _cursorIndexOfLatitude = e2.awb_2.awf(_cursor, "latitude");
					final int _cursorIndexOfLongitude = e2.awb_2.awf(_cursor, "longitude");
					final int _cursorIndexOfType = e2.awb_2.awf(_cursor, "type");
					final int _cursorIndexOfTimeStamp = e2.awb_2.awf(_cursor, "timeStamp");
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
	public awh_2<List<AddressHistoryEntry>> searchByType(final String query, final String type) {
		// Both conditions must hold, and a null in either bound value makes the result empty.
		final String _sql = "SELECT * FROM DBAddressHistory WHERE UPPER(name) LIKE UPPER(?) AND type = ? ORDER BY timeStamp DESC";
		final g0_2 _statement = g0_2.awd(_sql, 2);
		if (query == null) {
			_statement.L0(1);
		} else {
			_statement.l0(1, query);
		}
		if (type == null) {
			_statement.L0(2);
		} else {
			_statement.l0(2, type);
		}
		return awh_2.awg(new Callable<List<AddressHistoryEntry>>() {
			@Override
			public List<AddressHistoryEntry> call() throws Exception {
				final Cursor _cursor = e2.awc_2.awc(__db, _statement, false, null);
				try {
					final int _cursorIndexOfStopId = e2.awb_2.awf(_cursor, "stopId");
					final int _cursorIndexOfStopDepartmentCode = e2.awb_2.awf(_cursor, "stopDepartmentCode");
					final int _cursorIndexOfName = e2.awb_2.awf(_cursor, "name");
					final int _cursorIndexOfLatitude = e2.awb_2.awf(_cursor, "latitude");
					final int _cursorIndexOfLongitude = e2.awb_2.awf(_cursor, "longitude");
					final int _cursorIndexOfType = e2.awb_2.awf(_cursor, "type");
					final int _cursorIndexOfTimeStamp = e2.awb_2.awf(_cursor, "timeStamp");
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
	public static c2.d0_2 getDatabase(AddressHistoryDaoImpl dao) {
		return dao.__db;
	}
}
