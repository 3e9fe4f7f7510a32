/*
 * Passes each ErrorReport to k0_2.awd and, in debug mode only, logs its details at level 4
 * (Log.INFO) with a fixed suffix.
 */
package app.telemetry;

import androidx.annotation.NonNull;

import com.flurry.sdk.k0_2;

public final class ErrorObserver implements FrameObserver<ErrorReport> {
    @Override
    public final void onNotify(@NonNull ErrorReport errorReport) {
        k0_2.awd(errorReport);
        Logger.debugLog(4, "ErrorObserver", errorReport.details + "FlurryErrorProvider");
    }
}
