/*
 * Side navigation menu panel that inflates its own layout, wires click handlers on its rows, and
 * forwards the chosen row to a MenuSectionListener as a MenuSection derived from the row's view
 * id. The constructor inflates the layout and applies the remote-config and anonymous-user rules
 * to the Document row. onFinishInflate then finds the child views and attaches listeners, so
 * fields such as statusIcon and expandableLayout stay null until it has run. showDocumentStatus
 * sets a status badge and passes settled states to TicketState.
 */
package fr.torrolix.grandlac.views;

import app.api.TorrolixPassAuthManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import app.checkout.flow.RemoteConfig;
import app.checkout.flow.TicketState;
import app.res.DrawableIds;
import app.res.LayoutResources;
import app.res.ResourceIds;

import fr.torrolix.grandlac.views.expandableslayout.ExpandableRelativeLayout;
import fr.torrolix.ticket.common.model.DocumentStatus;

import menu.MenuSection;
import menu.MenuSectionListener;

import androidx.core.content.ContextCompat;

public class TicketsVirtuelleSideMenuView extends LinearLayout {

    /**
     * Receives section selections; while it is null, row clicks are dropped rather than failing.
     */
    public MenuSectionListener navigationDrawerFragment;
    public FragmentManager fragmentManager;
    public android.view.View inflatedView;

    public android.view.View accountView;
    public LinearLayout profileTopLayout;
    public LinearLayout profileLayout;
    public LinearLayout ticketsLayout;
    public LinearLayout lastPurchasesLayout;

    public ExpandableRelativeLayout expandableLayout;
    public ImageView statusIcon;

    public TicketsVirtuelleSideMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root attaches the layout's views as its children, which
        // lets later findViewById calls on this view find them.
        inflatedView = inflater.inflate(LayoutResources.navigation_drawer_content_side_menu_view, this);

        // Le pouvoir Document n'est affiché que si la fonctionnalité est activée
        LinearLayout ll_documents = inflatedView.findViewById(ResourceIds.navigationDrawerSubItemDocument);
        // Skipped in the layout editor preview so the preview does not call into remote config or
        // the auth service.
        if (!isInEditMode()){
            if (RemoteConfig.isDocumentEnabled()){
                ll_documents.setVisibility(View.VISIBLE);
            } else {
                ll_documents.setVisibility(View.GONE);
            }
            updateAnonymousAlpha();
        }
    }

    // Ignore le clic pour un utilisateur anonyme
    public static void clickIfNotAnonymous(View.OnClickListener listener, View view) {
        // Checks the auth service at click time, so a user who signs in later gets working clicks
        // without the listener being registered again.
        if (TorrolixPassAuthManager.INSTANCE.getService().isAnonymous()){
            return;
        }

        listener.onClick(view);
    }

    public void onSubItemClick(View v) {
        if (navigationDrawerFragment != null) {
            // The clicked row's view id selects the section, so each clickable row's id must be
            // one that MenuSection.fromId recognises.
            navigationDrawerFragment.onMenuEntrySelected(MenuSection.fromViewId(v.getId()));
        }
    }

    public void toggleAccountExpansion(View view) {
        android.view.View iv_arrow = findViewById(ResourceIds.img_account_arrow);
        // The rotation is chosen from the state before the toggle: an expanded panel that is about
        // to collapse gets 180 degrees, and a collapsed one gets 0.
        if (expandableLayout.isExpanded()) {
            iv_arrow.setRotation(180f);
        }
        else {
            iv_arrow.setRotation(0);
        }

        expandableLayout.toggle();
    }

    // Grise l'entrée Document pour un utilisateur anonyme
    public void updateAnonymousAlpha(){
        LinearLayout ll_documents = inflatedView.findViewById(ResourceIds.navigationDrawerSubItemDocument);
        if (TorrolixPassAuthManager.INSTANCE.getService().isAnonymous()) {
            ll_documents.setAlpha(0.5f);
        }
        else {
            ll_documents.setAlpha(1f);
        }
    }

    public void showDocumentStatus(DocumentStatus status){
        // status must not be null, since a switch on a null enum throws NullPointerException.
        // statusIcon is set in onFinishInflate, so this must run after inflation.
        switch (status) {
            case INVALID:
            case EXPIRED:{
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.document_invalid));
                // Only the settled states INVALID, EXPIRED and VALID are passed to TicketState;
                // VALIDATING and PENDING change the icon alone.
                TicketState.updatePendingStatus(status);
                break;
            }
            case VALID:{
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.document_valid));
                TicketState.updatePendingStatus(status);
                break;
            }
            case VALIDATING:
            case PENDING:{
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.document_pending));
                break;
            }
            default:{
                statusIcon.setVisibility(GONE);
                break;
            }
        }
    }

    /**
     * Cette methode est appelee juste apres que la vue est inflee.
     *
     * @see android.view.View#onFinishInflate()
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Lookups run here rather than in the constructor so that children declared in XML inside
        // this view are also attached by now.
        accountView = findViewById(ResourceIds.navigation_drawer_tickets_account);
        profileLayout = (LinearLayout) findViewById(ResourceIds.navigation_drawer_tickets_profil);
        profileTopLayout = (LinearLayout) findViewById(ResourceIds.navigation_drawer_tickets_profil_top);
        lastPurchasesLayout = (LinearLayout) findViewById(ResourceIds.navigation_drawer_tickets_last_purchases);
        expandableLayout = (ExpandableRelativeLayout) findViewById(ResourceIds.navigation_drawer_tickets_expandableLayout);
        statusIcon = (ImageView) findViewById(ResourceIds.iv_pastille);

        if (null != accountView) {
            accountView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    toggleAccountExpansion(v);
                }

            });
        }

        OnClickListener anOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubItemClick(v);
            }
        };

        if (null != profileLayout) {
            profileLayout.setOnClickListener(anOnClickListener);
        }

        if (null != ticketsLayout) {
            ticketsLayout.setOnClickListener(anOnClickListener);
        }

        if (null != lastPurchasesLayout) {
            lastPurchasesLayout.setOnClickListener(anOnClickListener);
        }

        // The Document row is wrapped so taps from anonymous users are dropped before
        // onSubItemClick. There is no null check here, so the layout must contain this row.
        findViewById(ResourceIds.navigationDrawerSubItemDocument).setOnClickListener(v ->
                clickIfNotAnonymous(anOnClickListener, v)
        );
    }

    public void setNavigationDrawerFragment(MenuSectionListener navigationDrawerFragment) {
        this.navigationDrawerFragment = navigationDrawerFragment;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
