/*
 * Keeps favourite addresses in the DBAddressFavorite table, in the same way AddressHistoryDaoImpl
 * keeps the history: saving replaces a row with the same stop id, and every read runs its SELECT
 * when subscribed and lists the newest first.
 */
package app.data

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import db.SavedAddress
import io.reactivex.Maybe

class SavedAddressDaoImpl(private val db: RoomDatabase) : TicketStore {
    override fun save(vararg entities: SavedAddress) = db.runInTransaction(Runnable {
        for (it in entities) {
            execute(
                "INSERT OR REPLACE INTO DBAddressFavorite (stopId,stopDepartmentCode,name,latitude,longitude,type,timeStamp) VALUES (?,?,?,?,?,?,?)",
                it.stopId, it.stopDepartmentCode, it.name, it.latitude, it.longitude, it.type, it.timeStamp
            )
        }
    })

    override fun remove(id: String) = execute("DELETE FROM DBAddressFavorite WHERE stopId = ?", id)

    override fun clear() = execute("DELETE FROM DBAddressFavorite")

    override fun getAll() = select("")

    override fun getByType(type: String) = select("WHERE type = ?", type)

    override fun search(query: String) = select("WHERE UPPER(name) LIKE UPPER(?)", query)

    override fun searchByType(query: String, type: String) = select("WHERE UPPER(name) LIKE UPPER(?) AND type = ?", query, type)

    private fun execute(sql: String, vararg args: Any) = db.openHelper.writableDatabase.execSQL(sql, args)

    private fun select(where: String, vararg args: Any): Maybe<List<SavedAddress>> = Maybe.fromCallable {
        db.query(SimpleSQLiteQuery("SELECT * FROM DBAddressFavorite $where ORDER BY timeStamp DESC", args)).use { c ->
            val list = ArrayList<SavedAddress>(c.count)
            while (c.moveToNext()) {
                list.add(SavedAddress(
                    c.getString(c.getColumnIndexOrThrow("stopId")),
                    c.getString(c.getColumnIndexOrThrow("stopDepartmentCode")),
                    c.getString(c.getColumnIndexOrThrow("name")),
                    c.getDouble(c.getColumnIndexOrThrow("latitude")),
                    c.getDouble(c.getColumnIndexOrThrow("longitude")),
                    c.getString(c.getColumnIndexOrThrow("type")),
                    c.getLong(c.getColumnIndexOrThrow("timeStamp"))
                ))
            }
            list
        }
    }
}
