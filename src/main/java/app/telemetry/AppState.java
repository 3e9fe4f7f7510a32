/*
 * App states mapped to integer codes, with -1 for an unknown state.
 */
package app.telemetry;

/**
 * Application states with their numeric codes.
 */
public enum AppState {
    UNKNOWN(-1),
    FOREGROUND(0),
    BACKGROUND(1);

    public int code;

    AppState(int code) {
        this.code = code;
    }
}
