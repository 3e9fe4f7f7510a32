/*
 * Provider of NotificationData that registers an observer on the given w0_2. Each AppStateChange
 * it receives passes a new NotificationData, built from the current name and enabled fields, to g.
 */
package app.telemetry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flurry.sdk.v0_2;
import com.flurry.sdk.w0_2;

public final class NotificationProvider extends v0_2<NotificationData> {
    @Nullable
    public w0_2 notifier;

    @Nullable
    public String name;

    public boolean enabled;

    @Nullable
    public FrameObserver<AppStateChange> observer;

    public NotificationProvider(@NonNull w0_2 notifier) {
        super("NotificationProvider");
        this.enabled = false;
        observer = new FrameObserver<AppStateChange>() {
            @Override
            public final void onNotify(final AppStateChange event) {
                NotificationData data = new NotificationData(name, enabled);
                g(data);
            }
        };
        this.notifier = notifier;
        // The observer is created first so that a non-null observer is what gets registered.
        this.notifier.i(observer);
    }

    @Override
    public final void i(@NonNull final FrameObserver<NotificationData> observer) {
        super.i(observer);
        // The snapshot is taken now, on the caller's thread, so the queued task delivers the
        // values as of registration.
        final NotificationData data = new NotificationData(name, enabled);
        awh(new ProviderTask() {
            @Override
            public final void execute() {
                observer.onNotify(data);
            }

        });
    }
}
