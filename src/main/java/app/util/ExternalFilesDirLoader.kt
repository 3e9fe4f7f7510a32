/*
 * Exposes the app's external files directory as a no-argument function that may return null.
 */
package app.util

import fr.torrolix.catp.ScoopApplication
import java.io.File

object ExternalFilesDirLoader : Function0<File?> {
    override fun invoke(): File? {
        return ScoopApplication.getInstance().getExternalFilesDir(null)
    }
}
