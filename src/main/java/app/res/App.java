/*
 * Runs once per process before any activity is created, wiring up process-wide services. onCreate
 * installs logging first, publishes the instance statically, permits disk writes under StrictMode
 * and builds the Dagger component. It then configures the network, auth, wallet and sign-in
 * singletons from RemoteConfig values and resources. A SessionManager injected from the component
 * is registered for activity and component callbacks. Last, it logs the signing key hashes and
 * starts push only when a push key is set.
 */
package app.res;

import app.api.CoreApi;
import app.api.TorrolixPassAuthManager;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import app.checkout.flow.BasketUtils;
import app.checkout.flow.ChunkingLogTree;
import app.checkout.flow.RemoteConfig;
import app.checkout.flow.SessionManager;
import app.di.AppComponent;
import app.network.signing.AppModule;
import app.network.signing.DaggerAppComponent;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.StrictMode;
import android.util.Base64;

import com.facebook.stetho.Stetho;

import fr.torrolix.ticket.common.model.TorrolixNetworkConfiguration;

import java.security.MessageDigest;

import lifecycle.LifecycleTracker;
import logging.Logger;
import wallet.fragment.WalletConfig;
import push.PushService;
import androidx.core.content.ContextCompat;
import app.google.GoogleSignInHelper;
import wallet.WalletEngine;

/**
 * Class that gets called at start to do basic initialization
 */

public class App extends Application {

    /**
     * Assigned in onCreate; before that getInstance returns null and getAppContext throws a
     * NullPointerException.
     */
    public static App instance;

    /**
     * Built in onCreate and used there to inject the SessionManager.
     */
    public static AppComponent appComponent;

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * For each signing certificate, logs the Base64 text of a SHA digest of its bytes; any
     * failure, such as an unknown package, is caught and logged instead of thrown.
     */
    public void logKeyHashes() {
        try {
            Logger.debug("KeyHash:%s", getPackageName());
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Logger.debug("KeyHash: %s", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception ignored) {
            Logger.error(ignored);
        }
    }

    public final void initPushService() {
        // An empty push key means push is not configured, so the initializer is skipped.
        if (!RemoteConfig.getPushKey().isEmpty()) {
            new PushService.Initializer().init(this, RemoteConfig.getPushKey());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Planted first so that log calls made during the rest of startup go through this tree.
        Logger.plant(new ChunkingLogTree());

        // Must come before getAppContext is called for PassAuthManager below; moved later, that
        // call would throw.
        instance = this;

        StrictMode.ThreadPolicy old = StrictMode.getThreadPolicy();
        // Built from the current policy, so its other settings are kept and only disk writes are
        // added for this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder(old).permitDiskWrites().build();
        StrictMode.setThreadPolicy(policy);

        Stetho.initializeWithDefaults(this);

        // Dependency Injection container
        appComponent = DaggerAppComponent.builder()
                .appModule(AppModule.INSTANCE)
                .build();

        // Log errors passed to the global error handler
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.error(throwable);
            }
        });

        // The network configuration takes the ticket URL, the network id converted to a string,
        // and the client URL, all read from RemoteConfig.
        CoreApi.INSTANCE.loadConfiguration(getApplicationContext(),
                new TorrolixNetworkConfiguration(
                    RemoteConfig.getVirtualTicketUrl(),
                    String.valueOf(RemoteConfig.getNetworkId()),
                    RemoteConfig.getClientUrl()));
        TorrolixPassAuthManager.INSTANCE.init(getAppContext(), AppContextKt.buildFirebaseConfiguration(getAppContext()));

        WalletEngine.INSTANCE.configure(new WalletConfig(
                BasketUtils.isTelteNixEnabled(),
                ContextCompat.getColor(this, ColorResources.tickets_c3)), this);

        // Looks up default_web_client_id by name at runtime; if that string resource is absent,
        // getIdentifier returns 0 and getString throws, which aborts startup.
        GoogleSignInHelper.INSTANCE.initialize(this, getString(getResources().getIdentifier("default_web_client_id", "string", getPackageName())));

        // Injected from appComponent before it is registered, so it already holds its dependencies
        // when lifecycle callbacks start arriving.
        SessionManager sessionManager = new SessionManager();
        sessionManager.inject(appComponent);
        registerActivityLifecycleCallbacks(sessionManager);
        registerComponentCallbacks(sessionManager);

        // disable lifecycle tracking
        LifecycleTracker.enabled = false;

        logKeyHashes();

        // Push setup runs last, after logging and configuration are in place.
        initPushService();
    }
}
