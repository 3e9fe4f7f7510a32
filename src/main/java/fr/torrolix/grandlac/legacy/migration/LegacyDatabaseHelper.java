/*
 * Opens the legacy ORMLite-backed SQLite ticket database as one lazily built instance and carries
 * older on-disk schemas forward to version 44. A fresh database gets only the TorrolixTicket and
 * TicketInfo tables. An existing one below version 25 is dropped and rebuilt, while newer ones are
 * altered step by step, each step moving the schema up one version. Several steps check the live
 * columns before adding them, so a column reached by two paths is not added twice. DAOs for the
 * two entity types are created on first request and cached.
 */
package fr.torrolix.grandlac.legacy.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.DataPersisterManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import app.res.App;
import app.res.DbConfigs;

import fr.torrolix.grandlac.legacy.model.TorrolixTicket;
import fr.torrolix.grandlac.legacy.model.ODPaidTripPersister;
import fr.torrolix.grandlac.legacy.model.TicketInfo;

import java.sql.SQLException;

import logging.Logger;

public class LegacyDatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Shared instance, created by getInstance on first use and never reset here.
     */
    public static LegacyDatabaseHelper instance;
    public RuntimeExceptionDao<TorrolixTicket, Integer> torrolixTicketDao;

    public RuntimeExceptionDao<TicketInfo, Integer> ticketInfoDao;

    /**
     * Creates the helper on the first call under the class lock, so concurrent first callers all
     * get the same object. Later calls return the cached one.
     */
    public static synchronized LegacyDatabaseHelper getInstance() {
        LegacyDatabaseHelper legacyDatabaseHelper;
        synchronized (LegacyDatabaseHelper.class) {
            if (instance == null) {
                instance = new LegacyDatabaseHelper();
            }
            legacyDatabaseHelper = instance;
        }
        return legacyDatabaseHelper;
    }

    public LegacyDatabaseHelper() {
        // Version 44 is the schema target. Opening a file written at a lower version triggers
        // onUpgrade, whose last step, case 43, moves the schema to 44.
        super(App.getInstance(), "ticketvirtuelleGrandLac.db", null, 44, DbConfigs.ticketvirtuelle_db_config);
        this.torrolixTicketDao = null;
        this.ticketInfoDao = null;
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        // Registers the custom persister every time the database opens, so ORMLite can use it when
        // mapping entity fields.
        DataPersisterManager.registerDataPersisters(ODPaidTripPersister.getSingleton());
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connection) {
        // Both calls skip tables that already exist. A failure is logged and not rethrown, so
        // onCreate returns normally even if a table was not made.
        try {
            TableUtils.createTableIfNotExists(connection, TorrolixTicket.class);
            TableUtils.createTableIfNotExists(connection, TicketInfo.class);
        } catch (SQLException e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource cs, int oldVersion, int newVersion) {
        int old = oldVersion;
        int newV = newVersion;
        // Schemas older than 25 are not migrated: both entity tables are dropped and recreated
        // empty, and the loop below is skipped.
        if (old < 25) {
            dropAllTables();
            onCreate(database, cs);
            return;
        }
        // Each pass applies the step that lifts the schema from version old to old+1, so the steps
        // run in ascending order. For example, upgrading 40 to 44 runs cases 40, 41, 42 and 43.
        // Versions 31 to 33 have no step and pass straight through.
        while (old < newV) {
            switch (old) {
                case 25:
                    addImageValidTicketColumn(database);
                    break;
                case 26:
                    addValidatedTicketTimezone(database);
                    break;
                case 27:
                    addPhotoMandatoryColumns(database);
                    break;
                case 28:
                    addNetworkColumns(database);
                    // This step also clears the panieritem rows, but only when the target version
                    // is 30.
                    if (newVersion == 30) {
                        clearPanierItems(database);
                        break;
                    }
                    break;
                case 29:
                    clearPanierItems(database);
                    break;
                case 30:
                    addTicketInfoTimezone(database);
                    break;
                case 34:
                    migrateVersion34(database);
                    break;
                case 35:
                    addProfileDocumentColumns(database);
                    break;
                case 36:
                    addPanierItemOwnedColumns(database);
                    break;
                case 37:
                    addValidBeforeStartColumn(database);
                    break;
                case 38:
                    addTicketTokenColumns(database);
                    break;
                case 39:
                    addPanierItemInstallments(database);
                    break;
                case 40:
                    addShopItemOdColumns(database);
                    break;
                case 41:
                    addShopItemUniqueIdColumn(database);
                    break;
                case 42:
                    addOdColumns(database);
                    break;
                case 43:
                    addIsOdColumns(database);
                    break;
            }
            old++;
        }
    }

    public final void migrateVersion34(SQLiteDatabase database) {
    }

    /**
     * This step and every later one catch and log their own failure, so one failing ALTER, such as
     * a column that already exists, does not stop the remaining versions. If the first statement
     * fails, the second one in the same step is skipped.
     */
    public final void addProfileDocumentColumns(SQLiteDatabase database) {
        try {
            database.execSQL("ALTER TABLE profile_documents ADD COLUMN document_type_description TEXT");
            database.execSQL("ALTER TABLE profile_documents ADD COLUMN comment TEXT");
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void addPanierItemOwnedColumns(SQLiteDatabase database) {
        try {
            database.execSQL("ALTER TABLE panieritem ADD COLUMN shopItemQtyOwned TEXT");
            database.execSQL("ALTER TABLE panieritem ADD COLUMN shopItemMaxOwned TEXT");
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void addTicketTokenColumns(SQLiteDatabase database) {
        try {
            database.execSQL("ALTER TABLE myticket ADD COLUMN ticketToken TEXT");
            database.execSQL("ALTER TABLE validatedticket ADD COLUMN ticketToken TEXT");
            database.execSQL("ALTER TABLE myticket ADD COLUMN infoText TEXT");
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void addPanierItemInstallments(SQLiteDatabase database) {
        try {
            database.execSQL("ALTER TABLE panieritem ADD COLUMN installments INTEGER");
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Runs the photoMandatory check first, which adds those columns when both tables lack them.
     * These statements are not wrapped, so a failing ALTER throws out of onUpgrade and the later
     * versions are not applied.
     */
    public final void addNetworkColumns(SQLiteDatabase database) {
        ensurePhotoMandatoryColumn(database);
        database.execSQL("ALTER TABLE networks ADD COLUMN networkTicketImage TEXT");
        database.execSQL("ALTER TABLE networks ADD COLUMN configuration NUMERIC");
        database.execSQL("ALTER TABLE myticket ADD COLUMN remainingPunches NUMERIC");
        database.execSQL("ALTER TABLE myticket ADD COLUMN userPhoto TEXT");
        database.execSQL("ALTER TABLE validatedticket ADD COLUMN userPhoto TEXT");
        database.execSQL("ALTER TABLE ticketinfo ADD COLUMN ticketEndDate TEXT");
        database.execSQL("ALTER TABLE ticketinfo ADD COLUMN ticketStartDate TEXT");
        database.execSQL("ALTER TABLE ticketinfo ADD COLUMN fleetId TEXT");
        database.execSQL("ALTER TABLE bank_card_info ADD COLUMN ids BLOB");
        database.execSQL("ALTER TABLE myticket ADD COLUMN ticketInfo_id NUMERIC");
        database.execSQL("ALTER TABLE myticket ADD COLUMN punched NUMERIC");
        database.execSQL("ALTER TABLE panieritem ADD COLUMN isPhotoMandatory BOOLEAN");
    }

    /**
     * Deletes every row but keeps the table and its columns.
     */
    public final void clearPanierItems(SQLiteDatabase database) {
        database.execSQL("DELETE FROM panieritem");
    }

    public final void ensureValidatedTicketColumns(SQLiteDatabase database) {
        // Only the cursor's column names are used; getColumnIndex returns -1 for a column the
        // table lacks.
        Cursor c = database.rawQuery("SELECT * FROM validatedticket", null);
        if (c.getColumnIndex("imageValidTicket") < 0) {
            addImageValidTicketColumn(database);
        }
        if (c.getColumnIndex("timezone") < 0) {
            addValidatedTicketTimezone(database);
        }
        c.close();
    }

    /**
     * Adds the photoMandatory columns only when neither productmytickets nor validatedticket has
     * one. If just one table has it, nothing is added here.
     */
    public final void ensurePhotoMandatoryColumn(SQLiteDatabase database) {
        Cursor cProductMyTickets = database.rawQuery("SELECT * FROM productmytickets", null);
        Cursor cValidatedTickets = database.rawQuery("SELECT * FROM validatedticket", null);
        if (cProductMyTickets.getColumnIndex("photoMandatory") < 0) {
            if (cValidatedTickets.getColumnIndex("photoMandatory") < 0) {
                addPhotoMandatoryColumns(database);
            }
        }
        cProductMyTickets.close();
        cValidatedTickets.close();
    }

    public final void addPhotoMandatoryColumns(SQLiteDatabase database) {
        // Adds validatedticket's imageValidTicket and timezone columns first if they are absent,
        // so a step-27 upgrade also leaves the columns of steps 25 and 26 in place. When those
        // steps already ran in this loop, the check finds the columns and adds nothing.
        ensureValidatedTicketColumns(database);
        database.execSQL("ALTER TABLE productmytickets ADD COLUMN photoMandatory NUMERIC");
        database.execSQL("ALTER TABLE validatedticket ADD COLUMN photoMandatory NUMERIC");
    }

    public final void addImageValidTicketColumn(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE validatedticket ADD COLUMN imageValidTicket TEXT");
    }

    public final void addValidatedTicketTimezone(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE validatedticket ADD COLUMN timezone TEXT");
    }

    public final void addTicketInfoTimezone(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE ticketinfo ADD COLUMN timezone TEXT");
    }

    public final void addShopItemOdColumns(SQLiteDatabase database) {
        try {
            database.execSQL("ALTER TABLE shopitem1_6 ADD COLUMN is_od BOOLEAN");
            database.execSQL("ALTER TABLE shopitem1_6 ADD COLUMN od_trip TEXT");
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void addShopItemUniqueIdColumn(SQLiteDatabase database) {
        try {
            database.execSQL("ALTER TABLE panieritem ADD COLUMN shopItemUniqueId TEXT");
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void addOdColumns(SQLiteDatabase database) {
        try {
            database.execSQL("ALTER TABLE myticket ADD COLUMN isOd BOOLEAN");
            database.execSQL("ALTER TABLE myticket ADD COLUMN odData TEXT");
            database.execSQL("ALTER TABLE validatedticket ADD COLUMN isOd BOOLEAN");
            database.execSQL("ALTER TABLE validatedticket ADD COLUMN odData TEXT");
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void addIsOdColumns(SQLiteDatabase database) {
        try {
            database.execSQL("ALTER TABLE myticket ADD COLUMN is_od BOOLEAN");
            database.execSQL("ALTER TABLE validatedticket ADD COLUMN is_od BOOLEAN");
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void addValidBeforeStartColumn(SQLiteDatabase database) {
        try {
            // SQLite accepts an added NOT NULL column only with a non-null default, so existing
            // rows receive 1.
            database.execSQL("ALTER TABLE myticket ADD COLUMN validBeforeStart NOT NULL default 1");
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Built on the first call and cached. The RuntimeExceptionDao wraps ORMLite's checked
     * SQLException in an unchecked exception.
     */
    public RuntimeExceptionDao<TorrolixTicket, Integer> getTorrolixTicketDao() {
        if (this.torrolixTicketDao == null) {
            this.torrolixTicketDao = getRuntimeExceptionDao(TorrolixTicket.class);
        }
        return this.torrolixTicketDao;
    }

    public void dropAllTables() {
        try {
            // The true flag ignores errors, so a missing table does not stop the other one from
            // being dropped.
            TableUtils.dropTable(this.connectionSource, TorrolixTicket.class, true);
            TableUtils.dropTable(this.connectionSource, TicketInfo.class, true);
        } catch (SQLException e) {
            Logger.logException(e);
        }
    }

    /**
     * Same lazy caching as the ticket DAO, for TicketInfo rows.
     */
    public RuntimeExceptionDao<TicketInfo, Integer> getTicketInfoDao() {
        if (this.ticketInfoDao == null) {
            this.ticketInfoDao = getRuntimeExceptionDao(TicketInfo.class);
        }
        return this.ticketInfoDao;
    }
}
