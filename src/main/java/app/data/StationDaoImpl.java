/*
 * Keeps station rows in the DBStation table, each with a stop id, department code, name and
 * coordinates. The constructor builds insert, replace, delete, update and delete-all statements on
 * the shared __db. insert and clear wrap one statement in calls to awe, awf, s and b, with b in a
 * finally block. getAll returns an awh_2 whose Callable runs the SELECT and maps each row to an
 * Item each time it is called.
 */
package app.data;

import android.database.Cursor;

import c2.g0_2;

import entity.Item;
import ti.awh_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class StationDaoImpl
	implements
		ItemStore {
	public final c2.d0_2 __db;

	/**
	 * Uses OR ABORT, so inserting an Item that conflicts with an existing row on a unique key
	 * fails instead of overwriting it; insert uses this adapter.
	 */
	public final c2.b_2<Item> __insertionAdapterOfItem;

	/**
	 * Same five bindings as the adapter above, but OR REPLACE swaps out the conflicting row
	 * instead of failing.
	 */
	public final c2.b_2<Item> __insertionAdapterOfItem_1;

	/**
	 * Only the stopId is bound; a null stopId matches no row.
	 */
	public final c2.a_2<Item> __deletionAdapterOfItem;

	/**
	 * Binds six parameters, the last repeating the stopId for the WHERE clause, so an update never
	 * changes which stopId a row has.
	 */
	public final c2.a_2<Item> __updateAdapterOfItem;

	public final c2.k0_2 __preparedStmtOfDeleteAll;

	public StationDaoImpl(c2.d0_2 __db) {
		this.__db = __db;
		__insertionAdapterOfItem = new c2.b_2<Item>(__db) {
			@Override
			public void b(g2.d_2 statement, Item value) {
				// Text columns choose L0 for null and l0 otherwise, while latitude and longitude
				// at positions 4 and 5 are always bound with t.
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
			}

			@Override
			public String awf() {
				return "INSERT OR ABORT INTO `DBStation` (`stopId`,`stopDepartmentCode`,`name`,`latitude`,`longitude`) VALUES (?,?,?,?,?)";
			}
		};
		__insertionAdapterOfItem_1 = new c2.b_2<Item>(__db) {
			@Override
			public void b(g2.d_2 statement, Item value) {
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
			}

			@Override
			public String awf() {
				return "INSERT OR REPLACE INTO `DBStation` (`stopId`,`stopDepartmentCode`,`name`,`latitude`,`longitude`) VALUES (?,?,?,?,?)";
			}
		};
		__deletionAdapterOfItem = new c2.a_2<Item>(__db) {
			@Override
			public void b(g2.d_2 statement, Item value) {
				if (value.getStopId() == null) {
					statement.L0(1);
				} else {
					statement.l0(1, value.getStopId());
				}
			}

			@Override
			public String awf() {
				return "DELETE FROM `DBStation` WHERE `stopId` = ?";
			}
		};
		__updateAdapterOfItem = new c2.a_2<Item>(__db) {
			@Override
			public void b(g2.d_2 statement, Item value) {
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
				// the stop id is bound again for the WHERE clause
				if (value.getStopId() == null) {
					statement.L0(6);
				} else {
					statement.l0(6, value.getStopId());
				}
			}

			@Override
			public String awf() {
				return "UPDATE OR ABORT `DBStation` SET `stopId` = ?,`stopDepartmentCode` = ?,`name` = ?,`latitude` = ?,`longitude` = ? WHERE `stopId` = ?";
			}
		};
		__preparedStmtOfDeleteAll = new c2.k0_2(__db) {
			@Override
			public String awf() {
				final String _query = "DELETE FROM DBStation";
				return _query;
			}
		};
	}

	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public void insert(final Item item) {
		// Inserts a single Item. If d throws, for example on an OR ABORT conflict, s is skipped
		// and b still runs in the finally block.
		__db.awe();
		__db.awf();
		try {
			__insertionAdapterOfItem.d(item);
			__db.s();
		} finally {
			__db.b();
		}
	}

	@Override
	public void clear() {
		__db.awe();
		// Clearing takes no parameters and removes every station row; the statement is passed back
		// to a after b, even on failure.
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
	public awh_2<List<Item>> getAll() {
		// Without ORDER BY, SQL sets no row order, so callers must not rely on the order of the
		// list.
		final String _sql = "SELECT * FROM DBStation";
		final g0_2 _statement = g0_2.awd(_sql, 0);
		// The query runs each time the Callable is called, not when getAll returns, and the cursor
		// is always closed in the finally block.
		return awh_2.awg(new Callable<List<Item>>() {
			@Override
			public List<Item> call() throws Exception {
				final Cursor _cursor = e2.awc_2.awc(__db, _statement, false, null);
				try {
					final int _cursorIndexOfStopId = e2.awb_2.awf(_cursor, "stopId");
					final int _cursorIndexOfStopDepartmentCode = e2.awb_2.awf(_cursor, "stopDepartmentCode");
					final int _cursorIndexOfName = e2.awb_2.awf(_cursor, "name");
					final int _cursorIndexOfLatitude = e2.awb_2.awf(_cursor, "latitude");
					final int _cursorIndexOfLongitude = e2.awb_2.awf(_cursor, "longitude");
					// Indexes are looked up by column name, and the list is pre-sized to the row
					// count.
					final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final Item _item;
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
						// Latitude and longitude have no isNull check because they fill primitive
						// double arguments of the Item constructor.
						_tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
						final double _tmpLongitude;
						_tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
						_item = new Item(_tmpStopId,_tmpStopDepartmentCode,_tmpName,_tmpLatitude,_tmpLongitude);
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

	public static c2.d0_2 getDatabase(StationDaoImpl dao) {
		return dao.__db;
	}
}
