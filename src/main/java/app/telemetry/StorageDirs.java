/*
 * The root directory of the telemetry files: the app's private files directory.
 */
package app.telemetry;

import java.io.File;

public final class StorageDirs {
    public static File getRootDir() {
        return AppContext.getContext().getFilesDir();
    }
}
