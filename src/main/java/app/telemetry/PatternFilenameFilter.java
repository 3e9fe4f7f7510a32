/*
 * FilenameFilter that accepts a file only when its whole name, not just a part, matches the given
 * regex; the directory argument is ignored.
 */
package app.telemetry;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class PatternFilenameFilter implements FilenameFilter {
    public final Pattern pattern;

    public PatternFilenameFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public final boolean accept(File dir, @NonNull String filename) {
        return pattern.matcher(filename).matches();
    }
}
