/*
 * Builds the paths of a hidden streaming directory under StorageDirs.getRootDir() and of its
 * in-progress and completed subdirectories. It also offers small existence, creation and deletion
 * helpers. Paths are recomputed on every call, so they follow any change in the root directory.
 */
package app.telemetry;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Locale;

/**
 * Keeps track of application's internal files used by the streaming architecture.
 */
public final class StreamingFiles {

    @NonNull
    public static String getInProgressDir() {
        return new StringBuilder(getBaseDir()).append(File.separator).append("fInProgress").toString();
    }

    @NonNull
    public static String getCompletedDir() {
        return new StringBuilder(getBaseDir()).append(File.separator).append("fCompleted").toString();
    }

    /**
     * Creates only the base directory and its missing parents; the two subdirectories are not
     * created here. Returns true when it already exists.
     */
    public static boolean ensureBaseDir() {
        File baseDir = new File(getBaseDir());
        boolean result = true;
        if (!baseDir.exists()) {
            result = baseDir.mkdirs();
        }
        return result;
    }

    @NonNull
    public static String newCompletedFileName() {
        // Names come from the wall-clock milliseconds, e.g. completed-12345, so two calls within
        // the same millisecond return the same name.
        return String.format(Locale.US, "completed-%d", System.currentTimeMillis());
    }

    @NonNull
    public static String getBaseDir() {
        return new StringBuilder(StorageDirs.getRootDir().toString()).append(File.separator).append(".fstreaming").toString();
    }

    /**
     * A missing file counts as success, so false means only that an existing file could not be
     * deleted.
     */
    public static boolean deleteFile(@NonNull String filename) {
        File deleteFile = new File(filename);
        boolean success = true;
        if (deleteFile.exists()) {
            success = deleteFile.delete();
        }
        return success;
    }

    /**
     * Null or empty names return false without touching the file system.
     */
    public static boolean fileExists(@Nullable String filename) {
        boolean result = false;
        if (!TextUtils.isEmpty(filename)) {
            File file = new File(filename);
            if (file.exists()) {
                result = true;
            }
        }
        return result;
    }
}
