/*
 * Offers tracing calls whose bodies are empty, so calling them costs almost nothing; sectionDepth
 * always returns -1.
 */
package app.pool;

public final class TraceLog
{
    public static void logCount(final String name, final int count) {
    }

    public static int sectionDepth(final String name) {
        return -1;
    }

    public static void beginSection(final String section) {
    }

    public static void beginSection(final String section, final Object arg1, final Object arg2) {
    }

    public static void beginSection(final String section, final Object arg1, final Object arg2, final Object arg3) {
    }

    public static void endSection() {
    }
}
