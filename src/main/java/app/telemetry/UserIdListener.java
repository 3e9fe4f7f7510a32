/*
 * Sends a changed user ID on as a notification event, and remembers the last ID sent so that
 * repeats are dropped.
 */
package app.telemetry;

public final class UserIdListener implements FrameObserver<NotificationData> {
    public String lastUserId;

    @Override
    public final void onNotify(NotificationData notificationData) {
        NotificationData data = notificationData;
        String userId = data.message;
        boolean urgent = data.urgent;
        // Only urgent, non-null IDs that differ from the last one pass. lastUserId changes only on
        // this path.
        if (userId != null && !userId.equals(this.lastUserId) && urgent) {
            com.flurry.sdk.c_2.awg();
            this.lastUserId = userId;
            com.flurry.sdk.p_2.awb().awc(new NotificationEvent(new NotificationFrame(userId, urgent)));
        }
    }
}
