package app.telemetry;

/**
 * Callback that receives a message as a string.
 */
public interface MessageCallback {
    /**
     * Message callback.
     *
     * @param message Received message.
     */
    void onMessage(String message);
}
