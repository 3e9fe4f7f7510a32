/*
 * Opens the wallet database after tidying up legacy files, and holds the schema migrations from
 * version 4 up to 14. openDatabase deletes one legacy database and renames the other to
 * ap_data.db. It then passes the context, the WalletDatabase class, the requested name and the
 * ordered migrations to Room.databaseBuilder and the chained calls. All of this runs under one
 * lock, so concurrent callers move the files one at a time. Each migration is built with its from
 * and to version, and its migrate passes SQL statements to database.execSQL.
 */
package app.wallet

import android.content.Context
import fr.torrolix.ticket.persistence.ProfileDatabase
import fr.torrolix.ticket.persistence.WalletDatabase
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.File

object WalletDatabaseProvider {

    private val lock = Object()
    private val profileDatabases = HashMap<String, ProfileDatabase>()

    fun openDatabase(appContext: Context, name: String): WalletDatabase = synchronized(lock) {
        // Drop the legacy "to use" database and move the legacy "in use" one to the data database name
        appContext.deleteDatabase("ap_to_use_ticket.db")
        // The rename target is always ap_data.db, whatever name is passed, so the moved data is
        // opened only when name is also ap_data.db, as WalletPersistenceFactory passes. The exists
        // check skips the move on later opens once the old file is gone.
        val inUse = appContext.getDatabasePath("ap_in_use_ticket.db")
        if (inUse.exists()) {
            inUse.renameTo(File(inUse.parent, "ap_data.db"))
        }

        // The migrations are listed in version order, and each one's from version equals the
        // previous one's to version, covering every single step from 4 to 14.
        Room.databaseBuilder(appContext, WalletDatabase::class.java, name)
            .addMigrations(
                migration4To5,
                migration5To6,
                migration6To7,
                migration7To8,
                migration8To9,
                migration9To10,
                migration10To11,
                migration11To12,
                migration12To13,
                migration13To14,
            )
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Adds three nullable columns with no default, so rows already stored hold NULL in each.
     */
    private val migration4To5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ap_ticket ADD COLUMN show_remaining_validations INTEGER")
            database.execSQL("ALTER TABLE ap_ticket ADD COLUMN transport_type TEXT")
            database.execSQL("ALTER TABLE ap_ticket ADD COLUMN validation_type TEXT")
        }
    }

    /**
     * Rebuilds ap_ticket instead of altering it, because SQLite's ALTER TABLE cannot add
     * constraints; the copy makes ticket_id a NOT NULL primary key and is_od NOT NULL. The INSERT
     * names the same 22 columns on both sides in the same order, including the three added in 4 to
     * 5. A source row with a NULL ticket_id or is_od fails the copy.
     */
    private val migration5To6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS ap_ticket_tmp (quantity INTEGER, network_id TEXT, user_id TEXT, item_id TEXT, remaining_punches INTEGER, product TEXT, ticket_identifier TEXT, show_remaining_validations INTEGER, transport_type TEXT, validation_type TEXT, ticket_info TEXT, colors TEXT, photo_mandatory INTEGER, user_photo TEXT, network_ticket_image TEXT, background_image TEXT, signature TEXT, ticket_token TEXT, validation_token TEXT, is_od INTEGER NOT NULL, od_paid_trip TEXT, ticket_id TEXT PRIMARY KEY NOT NULL)")
            database.execSQL("INSERT INTO ap_ticket_tmp (quantity, network_id, user_id, item_id, remaining_punches, product, ticket_identifier, show_remaining_validations, transport_type, validation_type, ticket_info, colors, photo_mandatory, user_photo, network_ticket_image, background_image, signature, ticket_token, validation_token, is_od, od_paid_trip, ticket_id) SELECT quantity, network_id, user_id, item_id, remaining_punches, product, ticket_identifier, show_remaining_validations, transport_type, validation_type, ticket_info, colors, photo_mandatory, user_photo, network_ticket_image, background_image, signature, ticket_token, validation_token, is_od, od_paid_trip, ticket_id FROM ap_ticket")
            database.execSQL("DROP TABLE ap_ticket")
            database.execSQL("ALTER TABLE ap_ticket_tmp RENAME TO ap_ticket")
        }
    }

    private val migration6To7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ap_ticket ADD COLUMN validation_network_ids TEXT")
        }
    }

    private val migration7To8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ap_ticket ADD COLUMN remaining_connections INTEGER")
            database.execSQL("ALTER TABLE ap_ticket ADD COLUMN network_qrcode_enabled INTEGER")
        }
    }

    private val migration8To9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ap_ticket ADD COLUMN valid_before_start INTEGER")
        }
    }

    private val migration9To10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // DEFAULT(1) fills is_in_use with 1 for every ticket already stored, while the other
            // three new columns start as NULL.
            database.execSQL("ALTER TABLE ap_ticket ADD COLUMN is_in_use INTEGER DEFAULT(1)")
            database.execSQL("ALTER TABLE ap_ticket ADD COLUMN ticket_version TEXT")
            database.execSQL("ALTER TABLE ap_ticket ADD COLUMN contract_session_code TEXT")
            database.execSQL("ALTER TABLE ap_ticket ADD COLUMN contract_device_code TEXT")
        }
    }

    private val migration10To11 = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite only accepts an added NOT NULL column when it has a non-null default, hence
            // DEFAULT(1). The ticket table names this column offline_enabled, while blueprints
            // names it offlineEnabled, and 13 to 14 repeats that split for transfer_enabled.
            database.execSQL("ALTER TABLE ap_ticket ADD COLUMN offline_enabled INTEGER DEFAULT(1) NOT NULL")
            database.execSQL("ALTER TABLE blueprints ADD COLUMN offlineEnabled INTEGER DEFAULT(1) NOT NULL")
        }
    }

    private val migration11To12 = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ap_ticket ADD COLUMN passengers INTEGER")
            database.execSQL("ALTER TABLE ap_ticket ADD COLUMN validationMaxPassengers INTEGER")
        }
    }

    private val migration12To13 = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ap_ticket ADD COLUMN attestation_provider TEXT")
        }
    }

    private val migration13To14 = object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ap_ticket ADD COLUMN transfer_enabled INTEGER DEFAULT(1) NOT NULL")
            database.execSQL("ALTER TABLE blueprints ADD COLUMN transferEnabled INTEGER DEFAULT(1) NOT NULL")
        }
    }
}
