// Stand-in for an unnamed Flurry SDK class: the base of its task executors.
package com.flurry.sdk;

import java.util.concurrent.Future;

public abstract class n0_2 {
    public abstract void a(Runnable runnable);

    public abstract Future<Void> awh(Runnable runnable);
}
