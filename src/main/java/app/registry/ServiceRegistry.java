/*
 * Builds the shared RxJava schedulers once, when the class is first used, and exposes two of them
 * through RxJavaPlugins hooks. Four fields are each created by passing a Callable supplier to the
 * matching RxJavaPlugins init method, which lets an installed init handler replace the default.
 * Each supplier returns a scheduler held in a nested holder class. The trampoline scheduler is
 * taken directly, with no hook. By code, primaryService comes from the SingleScheduler holder and
 * fallbackService from the NewThreadScheduler holder.
 */
package app.registry;

import java.util.concurrent.Callable;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Scheduler;

public final class ServiceRegistry {

    /**
     * Goes through PrimaryServiceSupplier, which returns FallbackServiceHolder's SingleScheduler,
     * so tasks here run in order on one shared thread.
     */
    public static final Scheduler primaryService = RxJavaPlugins.initSingleScheduler(new PrimaryServiceSupplier());
    public static final Scheduler secondaryService = RxJavaPlugins.initComputationScheduler(new SecondaryServiceSupplier());
    public static final Scheduler tertiaryService = RxJavaPlugins.initIoScheduler(new TertiaryServiceSupplier());
    /**
     * Runs tasks on the calling thread, queued behind whatever that thread is already running.
     */
    public static final Scheduler defaultService = TrampolineScheduler.instance();
    /**
     * Built from PrimaryServiceHolder's NewThreadScheduler via FallbackServiceSupplier, so each
     * worker gets its own new thread.
     */
    public static final Scheduler fallbackService = RxJavaPlugins.initNewThreadScheduler(new FallbackServiceSupplier());

    // Holders that create each instance only when first asked for
    public static final class PrimaryServiceHolder {
        public static final Scheduler service = new NewThreadScheduler();
    }

    public static final class TertiaryServiceHolder {
        public static final Scheduler service = new IoScheduler();
    }

    public static final class SecondaryServiceHolder {
        public static final Scheduler service = new ComputationScheduler();
    }


    public static final class FallbackServiceHolder {
        public static final Scheduler service = new SingleScheduler();
    }

    public static final class SecondaryServiceSupplier implements Callable<Scheduler> { // Secondary service supplier
        @Override
        public Scheduler call() throws Exception {
            return SecondaryServiceHolder.service;
        }
    }

    public static final class PrimaryServiceSupplier implements Callable<Scheduler> { // Primary service supplier
        @Override
        public Scheduler call() throws Exception {
            return FallbackServiceHolder.service;
        }
    }

    public static final class FallbackServiceSupplier implements Callable<Scheduler> { // Fallback service supplier
        @Override
        public Scheduler call() throws Exception {
            return PrimaryServiceHolder.service;
        }
    }

    public static final class TertiaryServiceSupplier implements Callable<Scheduler> { // Tertiary service supplier
        @Override
        public Scheduler call() throws Exception {
            return TertiaryServiceHolder.service;
        }
    }

    public static Scheduler getSecondaryService() {
        // Reads through the computation hook on each call, so a handler set after startup still
        // replaces the returned scheduler. Without one, the stored field is returned.
        return RxJavaPlugins.onComputationScheduler(secondaryService);
    }

    public static Scheduler getTertiaryService() {
        // Same pattern as the getter above, applied to the I/O scheduler through its own hook.
        return RxJavaPlugins.onIoScheduler(tertiaryService);
    }
}
