/*
 * Builds ErrorReport objects from explicit calls or from uncaught exceptions and hands each to the
 * inherited g. It registers itself with ProviderRegistry when constructed, and it reports uncaught
 * exceptions only once enabled is true.
 */
package app.telemetry;

import com.flurry.sdk.v0_2;
import com.flurry.sdk.x0_2;
import java.util.Collections;
import java.util.Map;

public final class ErrorReporter extends v0_2<ErrorReport> implements Thread.UncaughtExceptionHandler {
    public BreadcrumbTracker breadcrumbs = new BreadcrumbTracker();
    public boolean enabled = false;

    public ErrorReporter() {
        super("FlurryErrorProvider");
        ProviderRegistry instance = ProviderRegistry.getInstance();
        // Locks the shared providers map while adding this reporter as a key with a null value.
        synchronized (instance.providers) {
            instance.providers.put(this, null);
        }
    }

    public final void report(String str, long j, String str2, String str3, Throwable th,
    Map<String, String> map, Map<String, String> map2) {
        ErrorReport errorReport = new ErrorReport(str, j, str2, str3, th, map, map2, Collections.<LogEntry>emptyList());
        g(errorReport);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        // The trace is printed and the time is taken before the enabled check, so a disabled
        // reporter still prints.
        th.printStackTrace();
        long currentTimeMillis = System.currentTimeMillis();
        if (this.enabled) {
            StackTraceElement[] stackTrace = th.getStackTrace();
            String str = "";
            // With stack frames and the message boom the summary is " (boom)" plus a newline. With
            // frames and no message it is empty. With no frames it is the bare message, or empty.
            if (stackTrace != null && stackTrace.length > 0) {
                StringBuilder sb = new StringBuilder();
                if (th.getMessage() != null) {
                    sb.append(" (");
                    sb.append(th.getMessage());
                    sb.append(")\n");
                }
                str = sb.toString();
            } else if (th.getMessage() != null) {
                str = th.getMessage();
            }
            Map<String, String> map = x0_2.awb();
            ErrorReport errorReport = new ErrorReport(ErrorCode2.UNCAUGHT_EXCEPTION_ID.code, currentTimeMillis, str, th.getClass().getName(), th, map, null, this.breadcrumbs.getLogs());
            g(errorReport);
        }
    }
}
