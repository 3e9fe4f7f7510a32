/*
 * Stores a few ticket-related settings in a private SharedPreferences file that is opened lazily
 * on first access, through the application context. Document status and department are saved as
 * strings and parsed back into their types when read. The Bretagne info and both AP migration
 * entries are boolean flags that this object only ever moves one way. The login checks read the
 * current provider from AuthManager, not from preferences.
 */
package app.checkout.flow

import android.content.Context
import android.content.SharedPreferences
import app.api.TorrolixPassAuthManager as AuthManager
import app.auth.LoginProvider
import app.region.Department
import app.res.App
import app.ticket.util.Document2

/**
 * Helper for reading and writing a selection of information in the apps preferences
 */
object TicketPreferences {
    val instance get() = this

    /**
     * Built once, on the first read of prefs, so the app context must already be available by
     * then.
     */
    private val prefsLazy = lazy(PreferencesInitializer())

    private val prefs: SharedPreferences
        get() = prefsLazy.value

    private class PreferencesInitializer : () -> SharedPreferences {
        override fun invoke(): SharedPreferences {
            val context = App.getAppContext().applicationContext
            val prefs = context.getSharedPreferences("ticket_shared_preferences", Context.MODE_PRIVATE)
            return prefs
        }
    }

    val documentStatus: Document2?
        get() = Document2.fromString(prefs.getString(DOCUMENT_STATUS, null))

    fun clearDocumentStatus() {
        setDocumentStatus(null)
    }

    /**
     * Writing null for a key in SharedPreferences removes it, so after clearing, documentStatus
     * reads null and is passed to Document2.fromString as null.
     */
    fun setDocumentStatus(documentStatus: Document2?) {
        if (documentStatus != null) {
            // Saved as toString() and read back through Document2.fromString, so the two must
            // round-trip.
            prefs.edit().putString(DOCUMENT_STATUS, documentStatus.toString()).apply()
        } else {
            prefs.edit().putString(DOCUMENT_STATUS, null).apply()
        }
    }

    val department: Department
        get() = Department.fromCode(prefs.getString(DEPARTMENT, null))

    /**
     * Defaults to true until clearBretagneInfo runs; nothing here sets it back to true.
     */
    /** The push channel name of a line: with departments, the line is named within its department. */
    fun getLineLabel(lineName: String?): String = "${department.code} LINE $lineName"

    object Provider {
        fun getInstance() = TicketPreferences
    }

    val isBretagneInfoShown: Boolean
        get() = prefs.getBoolean(BRETAGNE_INFO_SHOWN, true)

    fun clearBretagneInfo() {
        prefs.edit().putBoolean(BRETAGNE_INFO_SHOWN, false).apply()
    }

    fun setDepartment(dept: Department) {
        prefs.edit().putString(DEPARTMENT, dept.code).apply()
    }


    /**
     * apply() updates memory at once and writes to disk in the background; nothing here resets
     * either migration flag.
     */
    fun markApMigrated() {
        prefs.edit().putBoolean(AP_MIGRATION, true).apply()
    }

    fun markApMigrationDatabase() {
        prefs.edit().putBoolean(AP_MIGRATION_DATABASE, true).apply()
    }

    val isApMigrated: Boolean
        get() = prefs.getBoolean(AP_MIGRATION, false)

    val isApMigrationDatabase: Boolean
        get() = prefs.getBoolean(AP_MIGRATION_DATABASE, false)

    val isPhoneLogin: Boolean
        get() = AuthManager.service.getLoginProvider() == LoginProvider.PHONE

    val isSocialLogin: Boolean
        get() {
            val loginProvider = AuthManager.service.getLoginProvider()
            return loginProvider == LoginProvider.FACEBOOK || loginProvider == LoginProvider.GOOGLE
        }


    const val AP_MIGRATION = "ap_migration"
    const val AP_MIGRATION_DATABASE = "ap_migration_database"
    const val DEPARTMENT = "department"
    const val DOCUMENT_STATUS = "document_status"
    const val BRETAGNE_INFO_SHOWN = "bretagne-info"
}
