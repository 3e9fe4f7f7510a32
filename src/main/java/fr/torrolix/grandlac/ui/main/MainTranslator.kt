package fr.torrolix.grandlac.ui.main

import app.di.AppComponent
import document.getLatestDocument
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.DocumentStatus
import javax.inject.Inject
import logging.Logger
import presentation.MainAction
import presentation.MainResult
import app.api2.AccountApi
import app.api2.TicketApi
import fr.catp.torrolix.vitalis.R
import ti.e_2
import tracking.Tracker
import tracking.TrackingEvent.Key.SUCCESS
import tracking.TrackingEvent.Key.USER_ID
import tracking.TrackingEvent.LOGOUT
import tracking.TrackingEvent.Params
import app.checkout.flow.AppUtils
import app.checkout.flow.RemoteConfig

class MainTranslator : BaseTranslator<MainAction, MainResult>() {

    @Inject
    lateinit var userRepository: AccountApi

    @Inject
    lateinit var settingsRepository: TicketApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun transform(actions: e_2<MainAction>): e_2<MainResult> {
        return e_2.Z(
            onLogout(actions.d0(MainAction.Logout::class.java)),
            onContinueGuestMode(actions.d0(MainAction.ContinueGuestMode::class.java)),
            onUpdateDocumentStatus(actions.d0(MainAction.UpdateDocumentStatus::class.java))
        )
    }

    private fun onUpdateDocumentStatus(updates: e_2<MainAction.UpdateDocumentStatus>): e_2<MainResult> {
        return updates.G {
            userRepository.getUserDocuments(RemoteConfig.getNetworkIdString())
                .t0(rj.awb_2.awc())
                .b0(wi.awb_2.awb())
                .G { userDocs ->
                    val list = userDocs.body!!.documents
                    var status = DocumentStatus.UNDEFINED
                    try {
                        // A missing document or status keeps UNDEFINED
                        status = list?.let { getLatestDocument(it) }?.status!!
                    } catch (e: Exception) {
                        Logger.exception(e)
                    }
                    e_2.T<MainResult>(MainResult.DocumentStatusUpdated(status))
                }
                .f0 {
                    Logger.exception(it)
                    MainResult.DocumentStatusError
                }
        }
    }

    private fun onContinueGuestMode(continues: e_2<MainAction.ContinueGuestMode>): e_2<MainResult> {
        return continues
            .G { action ->
                val context = action.context
                if (!AppUtils.isOnline(context)) {
                    val string = context.getString(R.string.common_alert_network_error)
                    e_2.T(MainResult.ErrorResult(string))
                } else {
                    userRepository.signInAnonymously()
                        .G {
                            e_2.T(MainResult.GuestSignedIn(it, action.payload))
                        }
                        .b0(wi.awb_2.awb())
                }
            }
    }

    private fun onLogout(logouts: e_2<MainAction.Logout>): e_2<MainResult> {
        return logouts
            .G {
                val params = Params()
                userRepository.getUser()
                    .G { user ->
                        params.put(USER_ID, user.id)
                        userRepository.logout()
                            .a {
                                params.put(SUCCESS, true)
                                Tracker.track(LOGOUT, params)
                            }
                            .b {
                                params.put(SUCCESS, false)
                                Tracker.track(LOGOUT, params)
                            }
                            .g(rj.awb_2.awc())
                            .awe(e_2.T(MainResult.LoggedOut))
                    }
            }
    }

}
