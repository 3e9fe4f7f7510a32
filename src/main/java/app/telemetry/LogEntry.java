/*
 * One breadcrumb log line attached to an error report.
 */
package app.telemetry;

public final class LogEntry {
}
