/*
 * Raw resource holding the ORMLite table configuration of the legacy ticket database.
 */
package app.res;

import fr.catp.torrolix.vitalis.R;

public final class DbConfigs {
    public static final int ticketvirtuelle_db_config = R.raw.ticketvirtuelle_db_config;

    private DbConfigs() {
    }
}
