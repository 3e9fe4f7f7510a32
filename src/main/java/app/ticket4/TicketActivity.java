/*
 * Shows a ticket built from data in the launching intent. onCreate takes either a signed token,
 * checked with JwtVerifier, or a plain JSON extra. It turns that input into an EValidation plus
 * TicketData stored on the ProfilePresenter view model, and on first launch adds the profile
 * fragment. Presenter states reach render, which maps them to navigation: going back, showing the
 * QR fragment over the profile, or finishing on error. The EValidation is saved to the instance
 * state bundle as JSON and read back on restore, and the activity finishes if that read fails.
 */
package app.ticket4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.auth.jwt.JwtVerifier;
import app.ticket.profile.ProfilePresenter;
import app.ticket3.TicketProfileFragment;
import app.ticket3.TicketQrFragment;
import app.ticket3.ScreenState;
import app.ticket3.TicketState;

import app.viewmodel.AppViewModelFactories;
import ticket.TicketData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import fr.torrolix.mticketsdk.ui.CB2DListener;
import fr.torrolix.mticketsdk.ui.TicketPresentationActivity;
import fr.torrolix.mticketsdk.utils.TutorialMode;
import fr.torrolix.signedticket.entities.EValidation;

import logging.Logger;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import util.ErrorLogger;

import fr.catp.torrolix.vitalis.R;
import app.res.ResourceIds2;
import app.res.ResourceIds;
import app.res.LayoutResources;
import app.res.StyleResources;

import app.mvi.MviActivity;

@SuppressLint("Registered")
public class TicketActivity extends MviActivity<ScreenState, TicketState, ProfilePresenter>
{
    public static final TicketActivityCompanion Companion = new TicketActivityCompanion();

    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    public static CB2DListener cb2dListener;

    @Override
    public void onRestoreInstanceState(Bundle bundle)
    {
        // The key must match the one onSaveInstanceState writes. A missing value or a failed parse
        // leaves ticket null, and the activity finishes.
        String restored = bundle.getString("a definir");
        EValidation ticket = null;
        if (restored != null) {
            try {
                ticket = new Gson().fromJson(restored, EValidation.class);
            } catch (Exception exception) {
                ErrorLogger.INSTANCE.log(exception, "SampleTransit");
            }
        }
        if (ticket != null) {
            ProfilePresenter viewModel = this.reducerViewModel();
            viewModel.eValidation = ticket;
        } else {
            Logger.instance.warn("unable to restore state");
            this.finish();
        }
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void _$_clearFindViewByIdCache()
    {
        throw null;
    }

    @Override
    public View _$_findCachedViewById(int i)
    {
        throw null;
    }

    @Override
    public void render(TicketState state)
    {
        // States not listed here are ignored, and an Unexpected state is only logged, changing
        // nothing on screen.
        if (state instanceof TicketState.Refreshing || state instanceof TicketState.Idle) {
            onBackPressed();
        } else if (state instanceof TicketState.Closed) {
            onQRButtonPressed();
        } else if (state instanceof TicketState.Crashed) {
            onTokenError(((TicketState.Crashed) state).cause);
        } else if (state instanceof TicketState.Unexpected) {
            Logger.instance.error(((TicketState.Unexpected) state).cause);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        // Saves only the EValidation; the TicketData token on the presenter is not written to the
        // bundle.
        bundle.putString("a definir", new Gson().toJson(this.reducerViewModel().getEValidation()));
        super.onSaveInstanceState(bundle);
    }

    @Override
    public ProfilePresenter reducerViewModel()
    {
        // ViewModelProvider returns the presenter kept in this activity's ViewModelStore, so each
        // call gets the same instance, which also survives configuration changes.
        ViewModel viewModel = (new ViewModelProvider(this, AppViewModelFactories.factory)).get(ProfilePresenter.class);
        return (ProfilePresenter) viewModel;
    }

    private void onTokenError(Throwable cause)
    {
        Logger.instance.error(cause);
        this.finish();
    }

    private EValidation parseJwt(String jwtToken)
    {
        EValidation ticket = null;
        if (jwtToken == null) {
            return null;
        }
        // The verified payload may be null, in which case nothing is parsed and null is returned.
        // Gson failures are logged and also give null.
        JsonElement elem = (new JwtVerifier(this)).verify(jwtToken).payload;
        if (elem != null) {
            try {
                ticket = new Gson().fromJson(elem, EValidation.class);
            } catch (Exception error) {
                Logger.instance.error(error);
            }
        }
        return ticket;
    }

    private void onQRButtonPressed()
    {
        // Returns at once if the QR fragment is already present, so repeated Closed states do not
        // stack copies.
        if (this.getSupportFragmentManager().findFragmentByTag("TicketQRFragment") != null) return;
        TicketQrFragment fragment = new TicketQrFragment();
        Fragment fragment2 = this.getSupportFragmentManager().findFragmentByTag("TicketProfileFragment");
        Integer notNullFragment;
        if (fragment2 == null) {
            notNullFragment = null;
        } else {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.mts__fade_enter, R.anim.mts__fade_exit);
            // With a profile fragment present, the QR fragment replaces it and the step goes on
            // the back stack, so Back returns to the profile.
            notNullFragment = transaction.replace(ResourceIds.mts__fragment_container, (Fragment) fragment, "TicketQRFragment").addToBackStack((String) null).commit();
        }

        // Without a profile fragment, the QR fragment is added with no back stack entry, so Back
        // then ends the activity.
        if (notNullFragment == null) {
            Logger.instance.warn("TicketProfileFragment not found!!");
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.mts__fade_enter, R.anim.mts__fade_exit);
            transaction.add(ResourceIds.mts__fragment_container, (Fragment) fragment, "TicketQRFragment").commit();
        } else notNullFragment.intValue();
    }

    private final void finishWithCode(TicketPresentationActivity.ResultCode resultCode)
    {
        // The enum's code becomes the activity result that the caller receives.
        this.setResult(resultCode.getCode());
        this.finish();
    }

    @Override
    public void onBackPressed()
    {
        // With nothing to pop, the activity ends with RESULT_OK; otherwise the last fragment step
        // is undone.
        if (this.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            this.setResult(TicketPresentationActivity.ResultCode.RESULT_OK.getCode());
            this.finish();
        } else this.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Boolean screenProtector = null;
        if (this.getResources() != null) {
            screenProtector = this.getResources().getBoolean(ResourceIds2.ap_screen_protector);
        }
        if (screenProtector.booleanValue()) this.getWindow().setFlags(8192, 8192);
        String jwtToken = null;
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                jwtToken = extras.getString("token");
            }
        }

        String jsonPresentationModel = null;
        intent = this.getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                jsonPresentationModel = extras.getString("json");
            }
        }

        Serializable tutorialExtra = null;
        intent = this.getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                tutorialExtra = extras.getSerializable("TutorialMode");
            }
        }

        // A missing TutorialMode extra means OFF.
        TutorialMode tutorialModel = tutorialExtra == null ? TutorialMode.OFF : (TutorialMode) tutorialExtra;
        boolean tokenEmpty = jwtToken == null || jwtToken.length() == 0;
        // If both inputs are empty, the activity ends with ERROR_EMPTY_PARAMETER before any
        // parsing.
        if (tokenEmpty && (jsonPresentationModel == null || jsonPresentationModel.length() == 0)) {
            this.finishWithCode(TicketPresentationActivity.ResultCode.ERROR_EMPTY_PARAMETER);
            return;
        }

        EValidation ticket = tokenEmpty ? null : this.parseJwt(jwtToken);
        // JSON is parsed only when no token was given. A token that fails verification or parsing
        // does not fall back to the JSON extra, so ticket stays null and the activity ends with
        // ERROR_INVALID_PARAMETER.
        if (ticket == null && tokenEmpty) {
            try {
                ticket = jsonPresentationModel == null ? null : (EValidation) (new Gson()).fromJson(jsonPresentationModel, EValidation.class);
            } catch (Exception exception) {
                Logger.instance.logException(exception);
            }
        }

        if (ticket == null) {
            this.finishWithCode(TicketPresentationActivity.ResultCode.ERROR_INVALID_PARAMETER);
            return;
        }

        ProfilePresenter viewModel = this.reducerViewModel();
        viewModel.eValidation = ticket;
        // TicketData comes from the same source as the ticket: the JSON extra when the token is
        // empty, otherwise the token payload, which is verified a second time here.
        viewModel.token = new Gson().fromJson(tokenEmpty ? jsonPresentationModel : new JwtVerifier(this).verify(jwtToken).payload.toString(), TicketData.class);
        this.setTheme(StyleResources.MTS__Theme_MTicketSDK);
        this.setContentView(LayoutResources.mts__activity_ticket_presentation);
        // Runs only on first creation, because after a recreation the fragment manager restores
        // its own fragments, and adding here again would create a second profile fragment.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.mts__fade_in, R.anim.mts__fade_out);
            TicketProfileFragment fragment = new TicketProfileFragment();
            fragment.tutorialMode = tutorialModel;
            transaction.add(ResourceIds.mts__fragment_container, (Fragment) fragment, "TicketProfileFragment").commit();
        }

    }

    public static final class TicketActivityCompanion
    {
    }
}
