/*
 * A timed frame of type APP_INFO. send gathers the resolved version name, the override, the
 * version code and the package name into an AppInfoSource. It then passes the resulting frame to
 * p_2.awb().awc.
 */
package app.telemetry;

import android.text.TextUtils;

import com.flurry.sdk.p_2;

/**
 * Captures the app's version info and package name.
 */
@SuppressWarnings("unused")
public final class AppInfoSection extends TimedFrame {

    public AppInfoSection(JsonSource json) {

        super(json);
    }

    @Override
    public final FrameEventType getEventType() {

        return FrameEventType.APP_INFO;
    }

    public static void send() {

        // The resolved name is the override whenever one is set, so the override can show up in
        // both of the first two fields.
        String flurryVersion = AppVersionProvider.getInstance().getVersionName();

        String override = AppVersionProvider.getInstance().overrideVersionName;
        // With no override set, an empty string is sent.
        String appVersion = TextUtils.isEmpty(override) ? "" : override;

        // The version code is sent as text.
        String app = String.valueOf(PackageUtil.getVersionCode(AppContext.getContext()));

        String bundleId = PackageUtil.getPackageName(AppContext.getContext());

        AppInfoSource appInfoSource = new AppInfoSource(flurryVersion, appVersion, app, bundleId);

        AppInfoSection appInfoSection = new AppInfoSection(appInfoSource);

        p_2.awb().awc(appInfoSection);
    }
}
