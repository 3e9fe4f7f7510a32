/*
 * Holds one shared instance of each observer and q-prefixed component for the whole process. The
 * first call to getInstance creates it, and every later caller gets the same objects. All fields
 * are built eagerly when that single instance is constructed.
 */
package app.telemetry;

public final class SdkComponents {
    /**
     * This field is public and non-final, so assigning it directly replaces what every later
     * getInstance call returns.
     */
    public static SdkComponents instance;
    public final ClockObserver clockSource = new ClockObserver();
    public final ConfigObserver eventTracker = new ConfigObserver();
    public final ConfigManager configManager = new ConfigManager();
    public final DeviceInfoObserver deviceInfo = new DeviceInfoObserver();
    public final com.flurry.sdk.o0_2 reportSender = new com.flurry.sdk.o0_2();
    public final PrivacyObserver permissionChecker = new PrivacyObserver();
    public final ErrorObserver locationTracker = new ErrorObserver();
    public final com.flurry.sdk.p0_2 httpClient = new com.flurry.sdk.p0_2();
    public final UserIdListener userIdStore = new UserIdListener();
    public final LocationObserver storageManager = new LocationObserver();
    public final ReportingFrameObserver sessionTracker = new ReportingFrameObserver();
    public final SessionPropertyObserver sessionSupplier = new SessionPropertyObserver();
    public final NotificationObserver notificationTracker = new NotificationObserver();
    public final TimeZoneObserver appInfo = new TimeZoneObserver();
    public final ConsentObserver timerService = new ConsentObserver();

    /**
     * The method is static synchronized and also locks SdkComponents.class, which is the same
     * monitor, so two threads cannot both see null and build two instances. The first call pays
     * for constructing every component below, and later calls only read instance.
     */
    public static synchronized SdkComponents getInstance() {
        SdkComponents sdkComponents;
        synchronized (SdkComponents.class) {
            if (instance == null) {
                instance = new SdkComponents();
            }
            sdkComponents = instance;
        }
        return sdkComponents;
    }
}
