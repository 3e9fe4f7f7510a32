/*
 * Keeps station rows in the DBStation table, each with a stop id, department code, name and
 * coordinates. The constructor builds insert, replace, delete, update and delete-all statements on
 * the shared __db. insert and clear wrap one statement in calls to awe, awf, s and b, with b in a
 * finally block. getAll returns an awh_2 whose Callable runs the SELECT and maps each row to an
 * Item each time it is called.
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

import entity.Item;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class StationDaoImpl
	implements
		ItemStore {
	public final RoomDatabase __db;

	/**
	 * Uses OR ABORT, so inserting an Item that conflicts with an existing row on a unique key
	 * fails instead of overwriting it; insert uses this adapter.
	 */
	public final EntityInsertionAdapter<Item> __insertionAdapterOfItem;

	/**
	 * Same five bindings as the adapter above, but OR REPLACE swaps out the conflicting row
	 * instead of failing.
	 */
	public final EntityInsertionAdapter<Item> __insertionAdapterOfItem_1;

	/**
	 * Only the stopId is bound; a null stopId matches no row.
	 */
	public final EntityDeletionOrUpdateAdapter<Item> __deletionAdapterOfItem;

	/**
	 * Binds six parameters, the last repeating the stopId for the WHERE clause, so an update never
	 * changes which stopId a row has.
	 */
	public final EntityDeletionOrUpdateAdapter<Item> __updateAdapterOfItem;

	public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

	public StationDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		__insertionAdapterOfItem = new EntityInsertionAdapter<Item>(__db) {
			@Override
			public void bind(SupportSQLiteStatement statement, Item value) {
				// Text columns choose L0 for null and l0 otherwise, while latitude and longitude
				// at positions 4 and 5 are always bound with t.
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
			}

			@Override
			public String createQuery() {
				return "INSERT OR ABORT INTO `DBStation` (`stopId`,`stopDepartmentCode`,`name`,`latitude`,`longitude`) VALUES (?,?,?,?,?)";
			}
		};
		__insertionAdapterOfItem_1 = new EntityInsertionAdapter<Item>(__db) {
			@Override
			public void bind(SupportSQLiteStatement statement, Item value) {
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
			}

			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `DBStation` (`stopId`,`stopDepartmentCode`,`name`,`latitude`,`longitude`) VALUES (?,?,?,?,?)";
			}
		};
		__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
			@Override
			public void bind(SupportSQLiteStatement statement, Item value) {
				if (value.getStopId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.getStopId());
				}
			}

			@Override
			public String createQuery() {
				return "DELETE FROM `DBStation` WHERE `stopId` = ?";
			}
		};
		__updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
			@Override
			public void bind(SupportSQLiteStatement statement, Item value) {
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
				// the stop id is bound again for the WHERE clause
				if (value.getStopId() == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, value.getStopId());
				}
			}

			@Override
			public String createQuery() {
				return "UPDATE OR ABORT `DBStation` SET `stopId` = ?,`stopDepartmentCode` = ?,`name` = ?,`latitude` = ?,`longitude` = ? WHERE `stopId` = ?";
			}
		};
		__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM DBStation";
				return _query;
			}
		};
	}

	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public void accept(final Item item) {
		// Inserts a single Item. If d throws, for example on an OR ABORT conflict, s is skipped
		// and b still runs in the finally block.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__insertionAdapterOfItem.insert(item);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void clear() {
		__db.assertNotSuspendingTransaction();
		// Clearing takes no parameters and removes every station row; the statement is passed back
		// to a after b, even on failure.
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
	public Maybe<List<Item>> getAll() {
		// Without ORDER BY, SQL sets no row order, so callers must not rely on the order of the
		// list.
		final String _sql = "SELECT * FROM DBStation";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// The query runs each time the Callable is called, not when getAll returns, and the cursor
		// is always closed in the finally block.
		return Maybe.fromCallable(new Callable<List<Item>>() {
			@Override
			public List<Item> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
					final int _cursorIndexOfStopDepartmentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stopDepartmentCode");
					final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
					final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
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

	public static RoomDatabase getDatabase(StationDaoImpl dao) {
		return dao.__db;
	}
}
