/*
 * Module whose g wraps the call to j in a ProviderTask passed to awh, instead of calling j
 * directly.
 */
package app.telemetry;

import androidx.annotation.NonNull;

import com.flurry.sdk.v_2;
import com.flurry.sdk.z_2;

/**
 * Module that hands every incoming frame on through a queued task.
 */
public final class BufferModule extends z_2 {
    public BufferModule(@NonNull v_2 parent) {
        super("BufferModule", parent);
    }

    @Override
    public final void g(@NonNull final Frame frame) {
        awh(new ProviderTask() {
            @Override
            public final void execute() {
                // The frame is captured as a final local, so each task forwards exactly the frame
                // it was created for.
                BufferModule.this.j(frame);
            }
        });
    }
}
