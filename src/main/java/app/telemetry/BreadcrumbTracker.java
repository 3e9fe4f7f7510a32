/*
 * Keeps the breadcrumb logs that go with the next error report.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.List;

public final class BreadcrumbTracker {
    public final List<LogEntry> logs = new ArrayList<>();

    /** A copy of the logs kept so far. */
    public synchronized List<LogEntry> getLogs() {
        return new ArrayList<>(logs);
    }
}
