/*
 * Named executor built on q0_2 with its third constructor argument set to true. Both overrides
 * only forward to the parent class.
 */
package app.telemetry;

import java.util.concurrent.Future;

public class SingleThreadExecutor extends com.flurry.sdk.q0_2 {
    public SingleThreadExecutor(String name, com.flurry.sdk.n0_2 parent) {
        super(name, parent, true);
    }

    @Override // com.flurry.sdk.q0_2
    public void a(Runnable runnable) {
        super.a(runnable);
    }

    @Override // com.flurry.sdk.q0_2
    public Future<Void> awh(Runnable runnable) {
        return super.awh(runnable);
    }
}
