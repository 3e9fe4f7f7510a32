/*
 * Runs the home screen. On entry it checks shared TicketState flags and either sends the user to
 * another screen or builds the wallet and starts loading tickets. User actions leave through
 * sendUiAction as TicketEvent values, and results return through renderState as DocumentUiState
 * variants. Those variants drive wallet rendering, the document banner, dialogs or ticket
 * presentation. To show a ticket, its validation token goes to ResourceCenter.load and then to
 * openPresentationWithToken, which starts TicketPresentationActivity with a tutorial mode; for
 * CB2D payloads a static listener is registered on that activity first. The fields loadingListener
 * and isTutorial are shared by these paths, and loadingListener stays null until setupWallet has
 * run.
 */
package app.home

import app.home.TicketUiState as DocumentUiState
import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.api.AccountApi
import app.api.TorrolixPassAuthManager
import app.checkout.flow.AppUtils
import app.checkout.flow.BasketUtils
import app.checkout.flow.Cb2dManager
import app.checkout.flow.DialogUtils
import app.checkout.flow.RemoteConfig
import app.checkout.flow.SessionManager
import app.checkout.flow.SoundPlayer
import app.checkout.flow.TicketPreferences
import app.checkout.flow.TicketState
import app.checkout.flow.TutorialPreferences
import app.documents.MyDocumentsFragment
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect as RadiusPair
import logging.Logger
import menu.MenuSection
import app.nav.NavTarget
import app.registration.RegistrationFragment
import app.res.App
import fr.catp.torrolix.vitalis.R
import app.shop2.ShopFragment
import app.ticket.util.Document2
import app.ticket.util.appContext
import app.ticket.util.createTutorialBalloon
import app.ticket.util.formatLocalDate
import app.ticket.util.formatTime
import app.ticket.util.getErrorMessage
import app.ticket.util.getLatestDocument
import app.ticket.util.getTutorialState
import app.ticket.util.setVisible
import app.ui.base2.BaseMapFragment
import app.teltenix.TelteNixFragment
import app.verification.AccountVerificationFragment
import app.verification.AccountVerificationRequestedFragment
import wallet.WalletListener
import wallet.WalletRenderer
import app.ui.binding.HomeBinding as FragmentHomeBinding
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.home.HomeTranslator
import fr.torrolix.mticketsdk.tool.ResourceCenter
import fr.torrolix.mticketsdk.ui.CB2DListener
import fr.torrolix.mticketsdk.ui.TicketPresentationActivity
import fr.torrolix.mticketsdk.utils.TutorialMode
import fr.torrolix.ticket.common.model.DocumentStatus
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.UserDocument
import fr.torrolix.ticket.common.model.isValidationRecent
import fr.torrolix.ticket.common.model.parseDate
import itinerary.ui.ItineraryFragment
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import io.reactivex.rxkotlin.addTo
import wallet.fragment.TicketType
import wallet.fragment.WalletFragment

/**
 * The type arguments tie the base class to this screen's binding, the TicketEvent actions it
 * sends, the DocumentUiState it renders and the HomeTranslator returned by createTranslator.
 */
class HomeFragment() : BaseMapFragment<FragmentHomeBinding, TicketEvent, DocumentUiState, HomeTranslator>() {
    /**
     * Holds the wallet fragment created in setupWallet, and is replaced each time setupWallet
     * runs. It is null before that, so every call on it uses ?. and does nothing until the wallet
     * exists.
     */
    private var loadingListener: WalletRenderer? = null
    /**
     * Set by create(). It forces the wallet tutorial, is forwarded with TutorialTicketSelected,
     * and is reset to false once a ticket has been shown, both in onViewCreated and in
     * onTicketLoaded.
     */
    private var isTutorial: Boolean = false
    /**
     * Assigned only in the confirmation branch of validateTicketWithConfirm. onValidateConfirmed
     * reads it, and is reached only by clicking that dialog's positive button, so the field is set
     * by then.
     */
    private lateinit var alertDialog: AlertDialog

    override val titleRes: Int get() {
        return R.string.menu_label_accueil_base
    }

    override val screenTracker: MenuSection get() {
        return MenuSection.MENU_HOME
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding =
        FragmentHomeBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.info("onViewCreated")

        val ticketState = TicketState

        // The check order matters: displayed-and-locked must be tested before locked alone, or the
        // locked branch would catch it. Each redirect returns early, so no wallet is built and
        // nothing loads.
        if (ticketState.isDisplayed && ticketState.isLocked) {
            ticketState.isDownloaded = false
            addFragment(AccountVerificationFragment.newInstance(), true)
            return
        } else if (ticketState.isLocked) {
            ticketState.isDownloaded = false
            addFragment(AccountVerificationRequestedFragment.newInstance(), true)
            return
        } else if (ticketState.isDisplayed && BasketUtils.isProfilingEnabled()) {
            ticketState.isFullscreen = false
            addFragment(RegistrationFragment.newInstance(), true)
            return
        }

        // A pending DOCUMENT mode is reset to NONE before replacing the screen, so returning to
        // home does not redirect again.
        if (ticketState.ticketMode == NavTarget.DOCUMENT) {
            ticketState.ticketMode = NavTarget.NONE
            this.replaceFragment(MyDocumentsFragment.newInstance())
            return
        } else {
            setupWallet()
            // A ticket left in TicketState means a validation has just finished. Clearing it first
            // makes the success message and sound play only once. If a QR code was stored too, the
            // ticket goes back through TicketSelected; otherwise its code is shown directly with
            // the current isTutorial.
            ticketState.ticket?.let {
                Logger.debug("My tickets: Home: a ticket has just been validated")
                ticketState.ticket = null
                showValidationSuccess()
                showIbeaconHint()
                if (ticketState.qrCode != null) {
                    ticketState.qrCode = null
                    sendUiAction(TicketEvent.TicketSelected(it))
                } else {
                    showTicketCode(it, isTutorial)
                }
                isTutorial = false
            }
        }

        // When online, loading waits until the session token is no longer refreshing. When
        // offline, the network error is shown and RetryRequested is sent.
        if (AppUtils.isOnline(context)) {
            Logger.debug("My tickets: Home: InitOnline")

            startTokenPolling()
        } else {
            Logger.debug("My tickets: Home: InitOffline")
            showNetworkError()
            sendUiAction(TicketEvent.RetryRequested)
        }
    }

    /**
     * Stops the wallet's loading indicator. startLoading starts it, and the two are paired around
     * resource loading and token polling.
     */
    override fun showEmptyState() {
        loadingListener?.setLoading(false)
    }

    override fun startLoading() {
        loadingListener?.setLoading(true)
    }

    private fun setupWallet() {
        val res = resources
        androidx.core.view.ViewCompat.setElevation(binding.mapPanel.root, res.getDimension(R.dimen.dim_margin_default_small))

        val bottomPadding = binding.walletLayout
        // True only for an anonymous session that AccountApi still reports as logged in.
        val isAnonymousLogged = TorrolixPassAuthManager.service.isAnonymous() && AccountApi.isLogged()

        // The tutorial starts only for users who are not anonymous, whose purchase-step tutorial
        // state equals 5, and whose wallet tutorial flag is still true (it defaults to true). For
        // example, with a state of 4 the tutorial starts only if isTutorial is set.
        val canStartTutorial = !isAnonymousLogged &&
                getTutorialState(requireContext(), "tutorial.purchase-step") == 5 &&
                TutorialPreferences.getInstance(requireContext()).getBoolean("tutorial.wallet", true)

        val tutorial = canStartTutorial || isTutorial
        // A new WalletFragment is built on every call, so the wallet tutorial setting is
        // re-evaluated each time.
        val registrationWallet = WalletFragment.newInstance(walletListener, tutorial)

        childFragmentManager.beginTransaction().replace(R.id.frame_wallet_layout, registrationWallet).commit()
        // The wallet fragment also serves as the WalletRenderer, which receives loading and render
        // calls from this screen.
        loadingListener = registrationWallet
        binding.shopButton.setOnClickListener { view: View? -> onWalletButtonClick(view) }
    }

    /**
     * Receives callbacks from the wallet child fragment and routes them into this screen's
     * validation and loading paths.
     */
    private val walletListener: WalletListener = object : WalletListener {
        override fun onTutorialRequested(viewToFocus: View) {
            // The balloon is offered while the wallet tutorial flag is true, or when the screen
            // was created in tutorial mode.
            if (TutorialPreferences.getInstance(requireContext()).getBoolean("tutorial.wallet", true)
                || isTutorial
            ) {
                // view?.post queues the balloon on the view's message queue, so it is built after
                // the current pass. It is skipped if the fragment no longer has a view.
                view?.post {
                    val balloon = createTutorialBalloon(
                        requireContext(),
                        getString(R.string.tutorial_wallet_validation),
                        RadiusPair(12.0f, 12.0f)
                    )
                    balloon.setOnBalloonDismissListener {
                        TutorialPreferences.getInstance(requireContext()).setBoolean("tutorial.wallet", false)
                    }
                    balloon.showAlignBottom(viewToFocus, 0, 10)
                }
            }
        }

        override fun refreshWallet() {
            Logger.debug("refreshWallet walletListener")

            reloadTickets()
        }

        override fun onTicketSelected(ticket: Ticket) {
            sendUiAction(TicketEvent.TicketSelected(ticket))
        }

        // Decision order: a start date in the future blocks validation only when
        // isValidBeforeStart is exactly false, since null does not match. A recent validation then
        // asks for a second confirmation. Otherwise the QR path is used if enabled, and the
        // confirm dialog if not. A missing or unparsed start date counts as not in the future.
        override fun onTicketValidate(ticket: Ticket) {
            val ticketInfo = ticket.ticketInfo
            val startDate: Date? = ticketInfo?.ticketStartDate?.let { it.parseDate() }
            val isValidFuture = startDate != null && startDate.after(Date())
            // For example, with a start date of tomorrow and isValidBeforeStart false, only the
            // start-date alert is shown and nothing is validated.
            if (isValidFuture && ticket.isValidBeforeStart == false) {
                showTicketInfoAlert(ticket.ticketInfo?.ticketStartDate, ticket.ticketInfo?.timeZone, false)
            } else if (ticket.isValidationRecent()) {
                showSecondValidationDialog(ticket)
            } else if (BasketUtils.isQrCodeValidationEnabled()) {
                startTicketValidation(ticket)
            } else {
                validateTicketWithConfirm(ticket)

            }
        }
    }

    /**
     * Uses the same online/offline split as onViewCreated, but sends LoadRequested immediately
     * without waiting for a token refresh.
     */
    private fun reloadTickets() {
        if (AppUtils.isOnline()) {
            Logger.info("My tickets: Home: refresh InitOnline")
            sendUiAction(TicketEvent.LoadRequested)
        } else {
            Logger.info("My tickets: Home: refresh InitOffline")
            showNetworkError()
            sendUiAction(TicketEvent.RetryRequested)
        }
    }

    private fun startTicketValidation(ticket: Ticket) {
        checkCameraPermission(ticket)
    }

    /**
     * Displays the success text through the same showError channel used for errors.
     */
    private fun showValidationSuccess() {
        showError(resources.getString(R.string.succes_validate_ticket))
    }

    private fun showIbeaconHint() {
        SoundPlayer().play(
            activity, R.raw.ibeacon
        )
    }

    private fun checkCameraPermission(ticket: Ticket) {
        // If the check result is anything other than PERMISSION_GRANTED, a yes/no dialog asks
        // first. "No" has no action, so the user simply stays on home.
        if (androidx.core.content.ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showConfirmDialogRes(
                R.string.app_name,
                R.string.common_alert_camera_access_qrcode,
                R.string.common_button_yes,
                R.string.common_button_no,
                Runnable { requestCameraPermission(ticket) },
                null,
                null
            )
        } else {
            navigateToTicket(ticket)
        }
    }

    /**
     * Any exception from the request chain is only logged, so no navigation happens.
     */
    private fun requestCameraPermission(ticket: Ticket) {
        try {
            com.tbruyelle.rxpermissions2.RxPermissions(requireActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe { isAccepted: Boolean? -> onCameraPermissionResult(ticket, isAccepted!!) }
                .addTo(disposables)
        } catch (io: Exception) {
            Logger.error(io)
        }
    }

    /**
     * A refused permission does nothing: no message, no navigation.
     */
    private fun onCameraPermissionResult(ticket: Ticket, permission: Boolean) {
        if (permission) {
            navigateToTicket(ticket)
        }
    }

    private fun navigateToTicket(ticket: Ticket) {
        addFragment(TelteNixFragment.newInstance(ticket), false
        )
    }

    //---------------------------------- Ticket  ---------------------

    private fun onDocumentsLoaded(list: List<UserDocument>?) {
        // The banner is updated only when documents are enabled by remote config and a list
        // arrived. If getLatestDocument returns null, any existing banner is left untouched.
        if (RemoteConfig.isDocumentEnabled
            && list != null) {
            list.getLatestDocument()?.let { showDocumentBanner(it) }
        }
    }

    /**
     * Clears the static listener on TicketPresentationActivity if one is set. It returns null when
     * none was set and Unit otherwise; the caller ignores the result.
     */
    private fun takeCb2dListener(): Unit? {
        return TicketPresentationActivity.getCb2dListener()?.let {
            TicketPresentationActivity.setCb2dListener(null)
        }
    }

    private fun showNetworkError() {
        showError(getString(R.string.common_alert_network_error))
    }

    /**
     * The switcher always shows the other mode. The default title offers the map button, and
     * showMapTitle offers the tickets button, each with a matching accessibility label.
     */
    override fun showDefaultTitle() {
        super.showDefaultTitle()
        getMapSwitcher()?.setImageResource(R.drawable.button_map)
        getMapSwitcher()?.contentDescription = getString(R.string.voiceover_map)
    }

    override fun showMapTitle() {
        super.showMapTitle()
        getMapSwitcher()?.setImageResource(R.drawable.button_ticket)
        getMapSwitcher()?.contentDescription = getString(R.string.voiceover_tickets)
    }

    /**
     * Each DocumentUiState variant maps to exactly one UI path. Loading toggles the wallet
     * indicator, and Loaded renders the wallet lists.
     */
    override fun onUiModel(state: DocumentUiState) {
        when (state) {
            is DocumentUiState.Loading -> {
                loadingListener?.setLoading(state.isLoading)
            }

            is DocumentUiState.Loaded -> {
                onPresentationRequested(state)
            }

            is DocumentUiState.ProductList -> {
                onDocumentsLoaded(state.products)
            }

            is DocumentUiState.TicketReady -> {
                showTicketCode(state.ticket, false)
            }

            is DocumentUiState.Message -> {
                onErrorMessage(state.message)
            }

            is DocumentUiState.TicketWithPayload -> {
                // Payloads missing a format or payload are ignored, and no listener is registered.
                if (state.format != null && state.payload != null) {
                    setCb2dCallback(state.ticket, state.format, state.payload)
                }
            }

            is DocumentUiState.TicketDetails -> {
                state.ticket?.let { showSecondValidationDialog(it) }
            }

            is DocumentUiState.TicketDetailsWithPayload -> {
                // Without both a format and a payload, the TutorialReady path runs directly. It
                // presents the token without registering a CB2D listener.
                if (state.format != null && state.payload != null) {
                    loadTicketResource(state.ticket, state.format, state.payload, state.isTutorial)
                } else {
                    onTicketLoaded(DocumentUiState.TutorialReady(state.ticket, state.isTutorial))
                }
            }

            is DocumentUiState.TutorialReady -> {
                onTicketLoaded(state)
            }

            is DocumentUiState.Failure -> {
                showErrorDialog(getErrorMessage(requireContext(), state.error))
            }
            is DocumentUiState.Empty -> {
                showErrorDialog(state.message)
            }
            else -> {}
        }
    }

    /**
     * Stops the wallet indicator first, so the message is not shown over a spinner.
     */
    private fun showErrorDialog(message: String?) {
        showEmptyState()
        showError(message)
    }

    /**
     * Order: success feedback, then presentation using the state's tutorial flag. After that the
     * isTutorial field is reset before setupWallet, so the rebuilt wallet starts a tutorial only
     * from preferences. Finally the tickets are reloaded.
     */
    private fun onTicketLoaded(success: DocumentUiState.TutorialReady) {
        showValidationSuccess()
        showIbeaconHint()
        showTicketCode(success.ticket, success.isTutorial)

        isTutorial = false
        setupWallet()

        reloadTickets()
    }

    /**
     * Registers a static listener on TicketPresentationActivity that builds the barcode bitmap. If
     * the cached entry for this ticket identifier has expired, it is evicted and TicketEnrolled is
     * sent with fresh enrollment data; the bitmap is created in every case. The listener stays
     * until takeCb2dListener clears it.
     */
    private fun setCb2dCallback(ticket: Ticket, format: String, staticData: String) {
        // renders barcode as bitmap
        TicketPresentationActivity.setCb2dListener(
            CB2DListener {
                val cb2dManager = Cb2dManager.getInstance(appContext)

                if (cb2dManager.isExpired(ticket.ticketIdentifier!!)) {
                    cb2dManager.evictBitmap(ticket.ticketIdentifier!!)
                    sendUiAction(
                        TicketEvent.TicketEnrolled(
                            ticket,
                            cb2dManager.getEnrollmentData()
                        )
                    )
                }
                cb2dManager.createBitmap(
                    format,
                    staticData,
                    ticket.ticketIdentifier
                )
            }
        )
    }

    /**
     * A ticket without a validation token does nothing. keepListener is passed as true so
     * openPresentationWithToken does not clear the listener registered just before.
     */
    private fun loadTicketResource(ticket: Ticket, format: String, staticData: String, isTutorial: Boolean) {
        ticket.validationToken?.let {
            setCb2dCallback(ticket, format, staticData)
            loadResource(it, isTutorial, true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 200 with RESULT_OK triggers RetryRequested; any other result is
        // ignored.
        if (requestCode == 200) {
            if (resultCode == TicketPresentationActivity.ResultCode.RESULT_OK.code) {
                Logger.info("My tickets: Home: refresh InitOffline")
                sendUiAction(TicketEvent.RetryRequested)
            }
        }
    }

    private fun showTicketCode(ticket: Ticket, isTutorial: Boolean) {
        Logger.info("onViewTicket")
        val validationToken = ticket.validationToken
        // A null or empty validation token means nothing is presented.
        if (!validationToken.isNullOrEmpty()) {
            loadResource(validationToken, isTutorial)
        }
    }

    /**
     * startLoading turns the wallet indicator on. Both completion and error open the presentation,
     * so a failed resource load still shows the ticket. The callbacks switch to the UI thread and
     * do nothing once the activity is gone. If the context is null, the load never starts and the
     * indicator stays on.
     */
    private fun loadResource(jwt: String, isTutorial: Boolean, keepListener: Boolean = false) {
        startLoading()
        val callback: ResourceCenter.Callback = object : ResourceCenter.Callback {
            override fun onCompleted() {
                Logger.debug("ResourceCenter: onCompleted ")
                activity?.runOnUiThread {
                    showEmptyState()
                    openPresentationWithToken("token", jwt, isTutorial, keepListener)
                }
            }

            override fun onError(error: Throwable) {
                Logger.debug("ResourceCenter: onError : " + error.message + " ")
                activity?.runOnUiThread {
                    showEmptyState()
                    openPresentationWithToken("token", jwt, isTutorial, keepListener)
                }
            }
        }
        context?.let { context -> ResourceCenter.load(context, jwt, callback) }
    }

    private fun openPresentationWithToken(key: String, value: String, isTutorial: Boolean, keepListener: Boolean) {
        // Unless told to keep it, any earlier CB2D listener is cleared, so a previous ticket's
        // barcode callback cannot serve this one.
        if (! keepListener) {
            takeCb2dListener()
        }

        // When guest mode is enabled and the session is anonymous, the tutorial is forced OFF
        // regardless of preferences.
        val isAnonymousLogged = RemoteConfig.isGuestModeEnabled && TorrolixPassAuthManager.service.isAnonymous()

        val intent = Intent(context, TicketPresentationActivity::class.java)
        val extras = Bundle()
        extras.putString(key, value)

        if (isAnonymousLogged) {
            intent.putExtra("TutorialMode", TutorialMode.OFF)
        } else {
            val preference = TutorialPreferences.getInstance(requireContext())
            // A one-shot flag: the first presentation that finds it true clears it and shows ON.
            // Later ones show REPLAY if isTutorial is set, and OFF otherwise. For example, a
            // second presentation with isTutorial true gets REPLAY.
            val mode = if (preference.getBoolean("", true)) {
                preference.setBoolean("", false)
                TutorialMode.ON
            } else if (isTutorial) {
                TutorialMode.REPLAY
            } else {
                TutorialMode.OFF
            }
            intent.putExtra("TutorialMode", mode)
        }

        intent.putExtras(extras)
        startActivity(intent)
    }

    /**
     * The wallet indicator is turned on. Each tick only logs while SessionManager reports a token
     * refresh. The first tick without a refresh posts LoadRequested on the UI thread and disposes
     * tmpDisposable, the object the chain is handed to at its end. Errors are only logged.
     */
    private fun startTokenPolling() {
        startLoading()
        val tmpDisposable = io.reactivex.disposables.CompositeDisposable()

        io.reactivex.Observable.interval(100, 200, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                { tick: Long? ->
                    if (SessionManager.tokenRefreshing) {
                        Logger.debug("waiting for new token...")
                    } else {
                        activity?.runOnUiThread {
                            sendUiAction(TicketEvent.LoadRequested)
                        }
                        tmpDisposable.dispose()
                    }
                }
            ) { error: Throwable ->
                Logger.error(error)
            }
            .addTo(tmpDisposable)
    }

    /**
     * Confirming takes the same QR or non-QR split as onTicketValidate, but the non-QR path skips
     * the extra confirmation dialog.
     */
    private fun showSecondValidationDialog(ticket: Ticket) {
        showConfirmDialogRes(
            R.string.checkout_informations_label_validation,
            R.string.common_alert_secondvalidation,
            R.string.common_button_validate,
            R.string.common_button_cancel,
            Runnable { onSecondValidationConfirmed(ticket) },
            Runnable { onCancelValidation() },
            null
        )
    }

    private fun onCancelValidation() {
    }

    private fun onSecondValidationConfirmed(ticket: Ticket) {
        if (BasketUtils.isQrCodeValidationEnabled()) {
            startTicketValidation(ticket)
        } else {
            validateTicketWithConfirm(ticket, false)
        }
    }

    private fun onWalletButtonClick(view: View?) {
        openWalletScreen()
    }

    private fun openWalletScreen() {
        // A guest first has the current dialog dismissed. The destination then depends on the
        // remote trip-filter flag: itinerary when enabled, shop otherwise.
        val isGuest = TorrolixPassAuthManager.service.isAnonymous()
        if (isGuest) {
            dismissDialog()
        }
        val fragment = if (RemoteConfig.isTripFilterEnabled) {
            ItineraryFragment.create()
        } else {
            ShopFragment.newInstance()
        }
        replaceFragment(fragment)
    }

    /**
     * A null start date is passed on as an empty string. The only caller passes isLocaleError as
     * false, so the ticket's own time zone is used.
     */
    private fun showTicketInfoAlert(ticketStartDate: String?, timezone: String?, isLocaleError: Boolean) {
        showConfirmDialog(
            getString(R.string.app_name),
            formatValidationDate(ticketStartDate ?: "", timezone, isLocaleError),
            getString(R.string.common_button_ok),
            null,
            Runnable { onOkClicked() },
            null,
            android.R.drawable.ic_dialog_alert,
        )
    }

    private fun onOkClicked() {
    }

    /**
     * All branches fill the same validation-date template. The locale branch formats only the date
     * in the device zone. The other branch uses the ticket's zone and joins date and time with a
     * space, as in "%s %s". An unparsed date or any exception yields the template filled with an
     * empty string.
     */
    private fun formatValidationDate(ticketStartDate: String, timezone: String?, isLocaleError: Boolean): String {
        val ctx = requireContext()
        return try {
            if (isLocaleError) {
                val date = ticketStartDate.parseDate(TimeZone.getDefault())
                val formattedDate = String.format("%s", if (date == null) null else date.formatLocalDate(TimeZone.getDefault()))
                ctx.getString(R.string.common_error_validation_date).format(formattedDate)
            } else {
                // TimeZone.getTimeZone returns GMT for an unrecognised id.
                val tz = TimeZone.getTimeZone(timezone)
                val date = ticketStartDate.parseDate(tz)
                if (date != null) {
                    val formattedDate = String.format(
                        "%s %s",
                        date.formatLocalDate(tz),
                        date.formatTime(tz)
                    )
                    ctx.getString(R.string.common_error_validation_date).format(formattedDate)
                } else {
                    ctx.getString(R.string.common_error_validation_date).format("")
                }
            }
        } catch (ex: Exception) {
            Logger.error(ex)
            ctx.getString(R.string.common_error_validation_date).format("")
        }
    }

    /**
     * Order: stop the wallet indicator, then show the message.
     */
    private fun onErrorMessage(message: String?) {
        showEmptyState()
        showError(message)
    }

    /**
     * With confirmation, only the positive button gets a listener, so the negative button keeps
     * the dialog's default behaviour. Without it, TutorialTicketSelected is sent at once with the
     * current isTutorial.
     */
    private fun validateTicketWithConfirm(ticket: Ticket, isWithConfirmation: Boolean = true) {
        if (isWithConfirmation) {
            alertDialog = DialogUtils.showValidationDialog(
                activity, getString(R.string.app_name),
                resources.getString(R.string.common_alert_validate_ticket)
            )
            val btnPositive = alertDialog.getButton(
                DialogInterface.BUTTON_POSITIVE
            )
            val btnNegative = alertDialog.getButton(
                DialogInterface.BUTTON_NEGATIVE
            )
            btnPositive?.setOnClickListener { view: View ->
                onValidateConfirmed(
                    btnPositive,
                    btnNegative,
                    ticket,
                    view
                )
            }
        } else {
            sendUiAction(TicketEvent.TutorialTicketSelected(ticket, isTutorial))
        }
    }

    private fun onValidateConfirmed(
        btnPositive: Button,
        btnNegative: Button?,
        ticket: Ticket,
        view: View
    ) {
        // The dialog is dismissed before the network check. When offline, only the error is shown
        // and no event is sent, so the user has to start the validation again.
        alertDialog.dismiss()
        if (AppUtils.isOnline(App.getAppContext())) {
            btnPositive.visibility = View.GONE
            btnNegative?.visibility = View.GONE
            sendUiAction(TicketEvent.TutorialTicketSelected(ticket, isTutorial))
        } else {
            showNetworkError()
        }
    }

    private fun showDocumentBanner(document: Document2) {
        val viewContainer = binding.documentStatusContainer
        val lastDocument = TicketPreferences.documentStatus
        // A stored entry with the same id and status means the user already closed this banner, so
        // it stays hidden. Otherwise the stored entry is cleared, and the banner reappears until
        // closed again. For example, if VALID was stored for a document that is now EXPIRED, the
        // update banner is shown.
        if (lastDocument != null
            && lastDocument.documentId == document.documentId
            && lastDocument.documentStatus == document.documentStatus
        ) {
            // local cache contains the same value
            viewContainer.setVisible(false)
            return
        } else {
            TicketPreferences.clearDocumentStatus()
        }
        var fragmentId = -1
        // VALID maps to the validated layout, PENDING and VALIDATING to the waiting layout, and
        // EXPIRED and INVALID to the update layout. Any other status hides the container.
        when (document.documentStatus) {
            DocumentStatus.VALID -> {
                fragmentId = R.layout.frame_validate_document_home
            }
            DocumentStatus.PENDING, DocumentStatus.VALIDATING -> {
                fragmentId = R.layout.frame_waiting_document_home
            }
            DocumentStatus.EXPIRED, DocumentStatus.INVALID -> {
                fragmentId = R.layout.frame_update_document_home
            }
            else -> { }
        }
        if (fragmentId != -1) {
            viewContainer.setVisible(true)
            // Any previous banner is removed, so the container holds exactly one.
            if (viewContainer.childCount != 0) {
                viewContainer.removeAllViews()
            }
            val layoutInflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = layoutInflater.inflate(fragmentId, null)
            viewContainer.addView(view)
            val closeBtn: ImageView = viewContainer.findViewById(R.id.btnCloseAlert)
            // Closing stores this document and status, which keeps the same banner hidden on later
            // loads until the status changes.
            closeBtn.setOnClickListener { _: View? ->
                TicketPreferences.setDocumentStatus(document)
                viewContainer.setVisible(false) }
        } else {
            viewContainer.setVisible(false)
        }
    }

    override fun createTranslator(): HomeTranslator {
        // The translator is scoped to the activity, so it outlives this fragment's view and is
        // shared with other fragments of the same activity.
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(HomeTranslator::class.java)
    }

    override val isNetworkRequired: Boolean get() {
        return true
    }

    override val isFullScreen: Boolean get() {
        return true
    }

    private fun onPresentationRequested(result: DocumentUiState.Loaded) {
        val ticketState = TicketState
        var ticketType: TicketType? = null

        // In the fullscreen state the lock is cleared and the wallet is told this is a new ticket;
        // otherwise the ticket type stays null.
        if (ticketState.isFullscreen) {
            ticketState.isLocked = false
            ticketType = TicketType.NEW_TICKET
        }
        // In-use and expired tickets are passed combined with +, in-use first, while the tickets
        // still to use are passed separately.
        loadingListener?.renderWallet(
            result.inUse + result.expired, result.toUse, ticketType
        )
    }

    companion object {

        /**
         * A no-argument factory callable from Java, with no arguments and no tutorial.
         */
        @JvmStatic
        fun newInstance(): HomeFragment {
            return create()
        }

        /**
         * isTutorial is set on the field only, not in arguments, while args is stored as given,
         * which may be null.
         */
        fun create(args: Bundle? = null, isTutorial: Boolean = false): HomeFragment {
            return HomeFragment().apply {
                arguments = args
                this.isTutorial = isTutorial
            }
        }
    }
}
