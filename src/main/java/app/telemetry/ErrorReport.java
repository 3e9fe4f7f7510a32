/*
 * Immutable holder for one error report, with tag, timestamp, summary, details, throwable, two
 * string maps and breadcrumb logs, all set once in the constructor.
 */
package app.telemetry;

import java.util.List;
import java.util.Map;

public final class ErrorReport {

    public final String tag;

    public
    final long timestamp;

    public
    final String summary;

    public final String details;

    public final Throwable throwable;

    public final Map<String, String> params;

    public final Map<String, String> extras;

    public final List<LogEntry> logs;

    /**
     * The maps and the list are kept as passed, not copied; ErrorReporter passes null extras or an
     * empty log list where it has none.
     */
    public ErrorReport(String str, long j, String str2, String str3, Throwable th, Map<String, String> map,
                       Map<String, String> map2, List<LogEntry> list) {
        this.tag = str;
        this.timestamp = j;
        this.summary = str2;
        this.details = str3;
        this.throwable = th;
        this.params = map;
        this.extras = map2;
        this.logs = list;
    }
}
