/*
 * Application states with numeric codes: UNKNOWN -1, FOREGROUND 0, BACKGROUND 2.
 */
package app.telemetry;

public enum AppState2 {
    UNKNOWN(-1),
    FOREGROUND(0),
    BACKGROUND(2);
    public int code;
    AppState2(int value) {
        code = value;
    }
}
