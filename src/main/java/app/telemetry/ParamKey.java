/*
 * Key of a ParamMap entry.
 */
package app.telemetry;

public interface ParamKey {
}
