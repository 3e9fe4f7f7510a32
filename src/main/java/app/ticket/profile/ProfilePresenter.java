/*
 * View model of the ticket presentation: holds the validation being shown and the ticket claims
 * of its token, and turns the screens' events into states for the card and for the activity.
 */
package app.ticket.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.mvi.MviActivity;
import app.ticket3.ScreenState;
import app.ticket3.TicketState;
import fr.torrolix.signedticket.entities.EValidation;
import ticket.TicketData;
import validation.DateParser;

public final class ProfilePresenter extends ViewModel implements MviActivity.Store<ScreenState, TicketState> {

    public EValidation eValidation;
    /** The pictures of the ticket token; null when the screen was started without one. */
    public TicketData token;

    private final MutableLiveData<TicketState> states = new MutableLiveData<>();

    public EValidation getEValidation() {
        return eValidation;
    }

    @Override
    public LiveData<TicketState> getStates() {
        return states;
    }

    @Override
    public void dispatch(ScreenState event) {
        if (event instanceof ScreenState.Idle) {
            showTicket();
        } else if (event instanceof ScreenState.Error) {
            states.setValue(new TicketState.Crashed(((ScreenState.Error) event).cause));
        } else if (event instanceof ScreenState.Retry) {
            states.setValue(new TicketState.Refreshing());
        } else if (event instanceof ScreenState.SwitchRequested) {
            states.setValue(new TicketState.Closed());
        }
    }

    /** The pictures first, then the live card while the validation runs, else the ended one. */
    private void showTicket() {
        if (eValidation == null) {
            states.setValue(new TicketState.Failed(new IllegalStateException("no validation to show")));
            return;
        }
        if (token != null && token.getAvatarUrl() != null) states.setValue(new TicketState.OpenUrl(token.getAvatarUrl()));
        if (token != null && token.getBackgroundUrl() != null) states.setValue(new TicketState.OpenWebsite(token.getBackgroundUrl()));
        states.setValue(DateParser.isValidationOver(eValidation)
                ? new TicketState.Validated(eValidation) : new TicketState.Verified(eValidation));
    }
}
