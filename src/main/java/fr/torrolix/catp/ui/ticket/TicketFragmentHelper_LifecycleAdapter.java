/*
 * Bridges lifecycle events to TicketFragmentHelper, calling its removeMarginTop only when the
 * owner reaches ON_START and ignoring every other event.
 */
package fr.torrolix.catp.ui.ticket;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TicketFragmentHelper_LifecycleAdapter implements GeneratedAdapter {
    public final TicketFragmentHelper ticketFragmentHelper;

    public TicketFragmentHelper_LifecycleAdapter(TicketFragmentHelper ticketFragmentHelper) {
        this.ticketFragmentHelper = ticketFragmentHelper;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The on-any pass has no handler for this helper, so it returns at once. The specific
        // event arrives in a separate call with onAny false.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START && (!hasLogger || logger.approveCall("removeMarginTop", 1))) {
            this.ticketFragmentHelper.removeMarginTop();
        }
    }
}
