/*
 * Routes lifecycle events from an observed owner to the matching no-argument methods of the
 * wrapped MapManager. ON_CREATE, ON_RESUME, ON_PAUSE and ON_DESTROY each call one method, and
 * every other event, including ON_START and ON_STOP, does nothing.
 */
package fr.torrolix.catp.ui.home;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MapManager_LifecycleAdapter implements GeneratedAdapter {
    public final MapManager mapManager;

    public MapManager_LifecycleAdapter(MapManager mapManager) {
        this.mapManager = mapManager;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // A null logger lets every call go straight through. A present logger must approve each
        // method by name, so a logger shared across adapters keeps a method from running twice for
        // the same event.
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                this.mapManager.onResume();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                this.mapManager.onPause();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.mapManager.onDestroy();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE && (!hasLogger || logger.approveCall("onCreate", 1))) {
            this.mapManager.onCreate();
        }
    }
}
