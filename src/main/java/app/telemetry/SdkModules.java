/*
 * Builds every SDK module once for the whole process and then starts each one. Field initializers
 * run in declaration order, so settings exists before the event bus and dispatcher that take it.
 * The dispatcher in turn exists before the providers built on it, and moving a field above its
 * dependency would pass null. The constructor then calls h() on each module in a fixed order,
 * beginning with locationProvider and settings.
 */
package app.telemetry;

public final class SdkModules {
    public static SdkModules instance;
    public com.flurry.sdk.awh_2 settings = new com.flurry.sdk.awh_2();
    public FrameModule frameModule = new FrameModule();
    public SessionModule sessionModule = new SessionModule();
    public LocationModule locationModule = new LocationModule();
    public com.flurry.sdk.awf_2 eventBus = new com.flurry.sdk.awf_2(this.settings);
    public com.flurry.sdk.w0_2 dispatcher = new com.flurry.sdk.w0_2(this.settings);
    public ContentModule contentModule = new ContentModule(this.dispatcher);
    public LocationProvider locationProvider = new LocationProvider(this.dispatcher);
    public com.flurry.sdk.awc_2 connector = new com.flurry.sdk.awc_2(this.eventBus, this.dispatcher);
    public NotificationProvider notificationProvider = new NotificationProvider(this.dispatcher);
    public com.flurry.sdk.b_2 markerCache = new com.flurry.sdk.b_2(this.dispatcher);
    public SessionManager sessionManager = new SessionManager(this.dispatcher);
    public ConsentProvider consentProvider = new ConsentProvider();
    /**
     * This must be declared after sessionManager and eventBus, because its constructor registers
     * listeners on both immediately.
     */
    public SessionPropertyProvider sessionPropertyProvider = new SessionPropertyProvider(this.sessionManager, this.eventBus);
    public OriginAttributeProvider originAttributeProvider = new OriginAttributeProvider();
    public CcpaProvider ccpaProvider = new CcpaProvider();

    public SdkModules() {
        // Every h() call runs after all fields are assigned, so each module being started can
        // already reach every other module. locationProvider starts first, ahead of its
        // declaration position.
        this.locationProvider.h();
        this.settings.h();
        this.frameModule.h();
        this.sessionModule.h();
        this.locationModule.h();
        this.eventBus.h();
        this.dispatcher.h();
        this.contentModule.h();
        this.connector.h();
        this.notificationProvider.h();
        this.markerCache.h();
        this.sessionManager.h();
        this.consentProvider.h();
        this.sessionPropertyProvider.h();
        this.originAttributeProvider.h();
        this.ccpaProvider.h();
    }

    /**
     * This uses the same class-locked lazy pattern as SdkComponents. The first call both
     * constructs and starts every module while holding the lock.
     */
    public static synchronized SdkModules getInstance() {
        SdkModules sdkModules;
        synchronized (SdkModules.class) {
            if (instance == null) {
                instance = new SdkModules();
            }
            sdkModules = instance;
        }
        return sdkModules;
    }
}
