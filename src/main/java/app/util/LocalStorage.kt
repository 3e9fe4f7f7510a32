/*
 * Wraps the app's SharedPreferences and the file locations the app uses. The preferences are
 * opened lazily on first use, under the name given by AppConfiguration. The department is read
 * from TicketPreferences on every access. The external file helpers prefer a folder named after
 * appName inside the external files directory, and fall back to internal filesDir when storage is
 * not mounted or the folder cannot be made. The session token is stored as Gson JSON.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import app.checkout.flow.TicketPreferences
import logging.Logger
import app.region.Department
import app.util.appContext
import app.ticket.util.getAppName
import com.google.gson.Gson
import fr.torrolix.catp.ScoopApplication
import fr.torrolix.catp.repo.model.AuthAccess
import java.io.File

object LocalStorage {
    private val preferencesLazy = lazy {
        ScoopApplication.getInstance().getSharedPreferences(AppConfiguration.sharedPreferencesName, Context.MODE_PRIVATE)
    }
    private val firstStartFlagLazy = lazy {
        // A missing key counts as a first start. The value is read once and then cached.
        preferences.getBoolean("is_first_start", true)
    }

    private val preferences: SharedPreferences get() = preferencesLazy.value

    val department: Department get() = TicketPreferences.instance.department

    /**
     * Single mode uses the configured client URL, and multi-department mode uses the department's
     * siteUrl.
     */
    val baseUrl: String
        get() = if (!AppConfiguration.isBackendConfigured()) AppConfiguration.clientBaseUrl
        else
            department.siteUrl

    val storageFolderName: String
        get() = if (!AppConfiguration.isBackendConfigured()) baseUrl
        else department.baseUrl

    val isExternalStorageMounted: Boolean get() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    /**
     * Gives null when external storage is not mounted, and otherwise a path ending in a slash.
     */
    val externalAppDirPath: String? get() = if (!isExternalStorageMounted) null else "${ExternalFilesDirLoader()}/${getAppName()}/"

    fun getInternalFile(fileName: String): File = File(appContext.filesDir, fileName)

    /**
     * Try to create external folder files for application
     * If folder not available, create basic in app folder
     * @param fileName File name
     * @return File instance
     */
    fun getExternalFile(fileName: String): File {
        // filesDir is the default and is replaced only by an external folder that exists or can be
        // created.
        var appFilesFolder: File = appContext.filesDir

        val externalDirPath = externalAppDirPath
        if (externalDirPath != null) {
            val externalStorageDir = File(externalDirPath)
            // isDirectory is checked first because mkdirs returns false for a folder that already
            // exists, which would otherwise cause a needless fallback.
            if (externalStorageDir.isDirectory || externalStorageDir.mkdirs()) {
                appFilesFolder = externalStorageDir
            }
        }
        return File(appFilesFolder, fileName)
    }

    fun getExternalFileInFolder(folder: String?, fileName: String): File {
        if (folder == null) return getExternalFile(fileName)

        var appFilesFolder: File = appContext.filesDir

        val externalDirPath = externalAppDirPath
        if (externalDirPath != null) {
            // mkdirs below also creates any missing parents of this subfolder.
            val externalStorageDir = File("$externalDirPath/$folder")
            if (externalStorageDir.isDirectory || externalStorageDir.mkdirs()) {
                appFilesFolder = externalStorageDir
            }
        }

        return File(appFilesFolder, fileName)
    }

    fun getFileInFolder(folder: String?, fileName: String): File {
        if (folder == null) return getInternalFile(fileName)
        val externalStorageDir = File(appContext.filesDir.absolutePath + File.separator + folder)
        // A folder that cannot be created is only logged. It does not raise an error.
        if (!externalStorageDir.isDirectory && !externalStorageDir.mkdirs()) {
            Logger.warn("can not create folder $externalStorageDir")
        }
        // The directory is checked again after the mkdirs attempt. If it still is not a directory,
        // the file goes straight into filesDir.
        return if (externalStorageDir.isDirectory) {
            File(externalStorageDir, fileName)
        } else {
            getInternalFile(fileName)
        }
    }

    fun resetRejectedLocationPermission() {
        preferences.edit().putInt("rejected_location_permission", 0).apply()
    }

    fun incrementRejectedLocationCount() {
        // This adds one to the stored count. rejectedLocationCount is read only once when the
        // object is created. The new count therefore reaches shouldAskLocationPermission only
        // after the process restarts.
        val rejectedCount = preferences.getInt("rejected_location_permission", 0) + 1
        preferences.edit().putInt("rejected_location_permission", rejectedCount).apply()
    }

    /**
     * Update current session access.
     *
     * @param accessToken Current session access to store
     */
    fun saveAuthAccess(accessToken: AuthAccess?) {
        val gson = Gson()
        // timeStamp is set to the save time, so expiresAt counts from now. A null token is written as the JSON text
        // null, and Gson reads that text back as null in getAuthAccess.
        val accessTokenStore = gson.toJson(accessToken?.copy(timeStamp = System.currentTimeMillis()))

        preferences.edit().putString("token_access", accessTokenStore).apply()
    }

    fun getAuthAccess(): AuthAccess? {
        val gson = Gson()
        return preferences.getString("token_access", null)?.let {
            gson.fromJson(it, AuthAccess::class.java)
        }
    }

    fun switchDepartment(dept: Department) {
        // The token is cleared before the department changes, so a session never carries over to
        // the new department.
        saveAuthAccess(null)
        TicketPreferences.instance.setDepartment(dept)
    }

    // Read once when the object is initialized
    val rejectedLocationCount = preferences.getInt("rejected_location_permission", 0)

    /**
     * True while fewer than 10 rejections are counted. For example, 9 means ask again and 10 means
     * stop asking.
     */
    fun shouldAskLocationPermission() = rejectedLocationCount < 10
}
