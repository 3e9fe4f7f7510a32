/*
 * Holds a directory and file name pair that FileUtils joins into a File path; both fields are
 * public and can be changed after construction.
 */
package app.telemetry;

/**
 * Class that models a location within a file system using the directory and file name.
 */
public final class FileLocation {
    public String directory;
    public String fileName;

    /**
     * Constructor.
     *
     * @param directory The directory location of a file.
     * @param fileName  The name of the file.
     */
    public FileLocation(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }
}
