/*
 * Copies, appends, moves and deletes files addressed by FileLocation or File, using FileChannel
 * transfers for the byte copies. Each copy or append method catches any exception, closes both
 * channels through IoUtils.closeQuietly in its finally block, and reports the outcome as a boolean
 * instead of throwing. moveFile is built from copyFileLocation followed by deleteFile.
 */
package app.telemetry;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * Utility class for files.
 */
public final class FileUtils {
    /**
     * Move a file from an initial location to a destination.
     *
     * @param from The initial location of of the file.
     * @param to   The destination for the file.
     *
     * @return True if the file moved, otherwise false.
     */
    public static boolean moveFile(FileLocation from, FileLocation to) {
        boolean copied = false;
        boolean removed = false;

        // Null locations or empty path parts are rejected before touching disk, so the later File
        // constructors always get all four parts.
        if (!NullChecks.allNonNull(from, to)) {
            return false;
        }

        if (!NullChecks.allNotEmpty(from.directory, from.fileName, to.directory, to.fileName)) {
            return false;
        }

        copied = FileUtils.copyFileLocation(from, to);

        // The source is deleted only after a successful copy; if that delete fails, the copy stays
        // at the destination, the source remains, and the result is still false.
        if (copied) {
            removed = deleteFile(from);
        }

        return copied && removed;
    }

    /**
     * Delete a file at the location.
     *
     * @param location The location of the file to delete.
     *
     * @return True if the file deleted, otherwise false.
     */
    public static boolean deleteFile(FileLocation location) {
        // No existence check is made, so a missing file simply makes delete return false.
        File attemptedDeletion = new File(location.directory, location.fileName);
        return attemptedDeletion.delete();
    }

    /**
     * Append one file to another.
     *
     * @param appendTo   The file that's appended to.
     * @param appendFrom The file to append from.
     *
     * @return True if the files appended, otherwise false.
     */
    public static boolean appendFile(final FileLocation appendTo, final FileLocation appendFrom) {
        FileChannel src = null;  // The file to copy from
        FileChannel dst = null;  // The file to copy to

        try {
            File to = new File(appendTo.directory, appendTo.fileName);
            File from = new File(appendFrom.directory, appendFrom.fileName);

            src = new FileInputStream(from).getChannel();
            dst = new FileOutputStream(to, true).getChannel();
            // Writing at position dst.size(), the current end of a destination opened in append
            // mode, places the source bytes after the existing content; a 100-byte file plus a
            // 40-byte file ends at 140 bytes.
            dst.transferFrom(src, dst.size(), src.size());
        } catch (Exception e) {
            // Any failure, such as a missing source file, yields false, and the channels are still
            // closed by the finally block.
            return false;
        } finally {
            IoUtils.closeQuietly(src);
            IoUtils.closeQuietly(dst);
        }

        return true;
    }

    /**
     * Copy a file from one location to another.
     *
     * @param from The location of the file to copy.
     * @param to   The location to store the copied file.
     *
     * @return True if the file was copied, otherwise false.
     */
    public static boolean copyFileLocation(FileLocation from, FileLocation to) {
        FileChannel src = null;
        FileChannel dst = null;

        try {
            File fromFile = new File(from.directory, from.fileName);
            File toFile = new File(to.directory, to.fileName);

            //noinspection ResultOfMethodCallIgnored
            toFile.getParentFile().mkdirs();
            // Parent directories are created and any existing destination removed first, so the
            // copy starts from a fresh file at a path that exists.
            toFile.delete();

            src = new FileInputStream(fromFile).getChannel();
            dst = new FileOutputStream(toFile).getChannel();
            dst.transferFrom(src, 0, src.size());
        } catch (Exception e) {
            Logger.debugLog(Log.ERROR, "FileProcessor", "Copy file failed. " + e.getMessage());
            return false;
        } finally {
            IoUtils.closeQuietly(src);
            IoUtils.closeQuietly(dst);
        }

        return true;
    }

    /**
     * Copy a file from a source to a destination.
     *
     * @param source      The source file.
     * @param destination The destination file location.
     * @return True if the file was copied, otherwise false.
     */
    public static boolean copyFile(File source, File destination) {
        FileChannel src = null;  // The file to copy from
        FileChannel dst = null;  // The file to copy to

        try {
            //noinspection ResultOfMethodCallIgnored
            destination.getParentFile().mkdirs();
            destination.delete();
            // Unlike copyFileLocation, this also creates the empty destination before opening it
            // and takes File objects directly.
            destination.createNewFile();

            src = new FileInputStream(source).getChannel();
            dst = new FileOutputStream(destination).getChannel();
            dst.transferFrom(src, 0, src.size());
        } catch (Exception e) {
            Logger.debugLog(Log.ERROR, "FileProcessor", "Copy file failed. " + e.getMessage());
            return false;
        } finally {
            // Close channels
            IoUtils.closeQuietly(src);
            IoUtils.closeQuietly(dst);
        }

        return true;
    }
}
