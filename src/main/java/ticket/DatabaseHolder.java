/*
 * Gives each subclass instance the LegacyDatabaseHelper from getInstance, fetched at construction.
 */
package ticket;

import fr.torrolix.grandlac.legacy.migration.LegacyDatabaseHelper;

public class DatabaseHolder {

    public LegacyDatabaseHelper legacyHelper = LegacyDatabaseHelper.getInstance();

}
