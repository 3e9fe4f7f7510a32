/*
 * Shows the wallet as a two-page ViewPager2 with tabs inside a pull-to-refresh layout. It turns
 * rendered ticket lists and translator UI states into page changes, loading spinners, toasts and
 * listener callbacks. The translator comes from the activity-scoped ViewModelProvider under a
 * per-fragment UUID key. That key is created in onAttach, saved in onSaveInstanceState and read
 * back in onCreate, so a recreated fragment gets the same translator back. View lookups go through
 * a cache that is emptied in onDestroyView, and listener calls prefer walletListener, falling back
 * to fallbackListener.
 */
package wallet.fragment

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import base.AccountFragments
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fr.torrolix.ticket.common.model.NetworkItem
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.walletui.ui.WalletTranslator
import fr.torrolix.grandlac.ui.base.BaseTranslator
import java.util.UUID
import logging.Logger
import wallet.NetworkListener
import fr.catp.torrolix.vitalis.R
import wallet.WalletEngine
import wallet.WalletListener
import wallet.WalletPagerAdapter
import wallet.WalletRenderer

internal class WalletFragment : AccountFragments<WalletAction, WalletUiState, WalletTranslator>(), WalletRenderer {

    private var walletListener: WalletListener? = null
    private var fallbackListener: NetworkListener? = null

    /**
     * Key of the translator in the activity's ViewModelStore, also handed to WalletPagerAdapter;
     * it must be set in onAttach before createViewModel runs.
     */
    private lateinit var uniqueViewModelId: String
    private var isTutorial = false

    /**
     * Maps view ids to views of the current hierarchy; entries go stale once that hierarchy is
     * destroyed, so it has to be cleared then.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Keying by uniqueViewModelId gives each WalletFragment in one activity its own translator,
     * while a recreated fragment that restores the same key receives its earlier instance.
     */
    override fun createViewModel(): WalletTranslator {
        val viewModel =
            ViewModelProvider(requireActivity(), BaseTranslator.FACTORY)[uniqueViewModelId, WalletTranslator::class.java]
        return viewModel
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    fun findViewCached(viewId: Int): View? {
        // The non-local return leaves getOrPut before anything is stored, so a missing view, or no
        // view yet, yields null and is looked up again on the next call instead of being cached as
        // absent.
        return viewCache.getOrPut(viewId) { this.view?.findViewById(viewId) ?: return null }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fresh key for every attach; onCreate runs afterwards and overwrites it when restoring
        // from saved state.
        uniqueViewModelId = UUID.randomUUID().toString()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // Reads the key written by onSaveInstanceState.
            val savedId = it.getString("viewModelId", "")
            uniqueViewModelId = savedId
            Logger.info("restored view model = $uniqueViewModelId")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.walletui_fragment_wallet, container, false)
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The engine must be ready before any views are set up, since setupViewPager reads its
        // theme.
        if (!WalletEngine.isInitialized()) {
            throw RuntimeException("Please call WalletEngine.init first!!")
        }
        (findViewCached(R.id.refresh_layout) as SwipeRefreshLayout).isRefreshing = true
        setupViewPager()
        (findViewCached(R.id.refresh_layout) as SwipeRefreshLayout).setOnRefreshListener {
            (walletListener ?: fallbackListener)?.let { it.refreshWallet() }
        }

    }

    private fun setupViewPager() {
        (findViewCached(R.id.walletViewPager) as ViewPager2).adapter =
            WalletPagerAdapter(this, uniqueViewModelId, isTutorial)
        // The adapter gets the same translator key and tutorial flag; offscreenPageLimit 1 below
        // keeps the neighbouring page built, so with two pages both stay alive.
        if (isTutorial) {
            // In the tutorial, open the second page once the pager is laid out
            (findViewCached(R.id.walletViewPager) as ViewPager2).doOnPreDraw {
                (findViewCached(R.id.walletViewPager) as ViewPager2).setCurrentItem(1)
            }
        }
        (findViewCached(R.id.walletViewPager) as ViewPager2).apply { offscreenPageLimit = 1 }

        // Tab titles: position 0 is current tickets and 1 is remaining tickets; any other position
        // gets no title.
        TabLayoutMediator(
            findViewCached(R.id.tab_layout) as TabLayout,
            findViewCached(R.id.walletViewPager) as ViewPager2,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                when (position) {
                    0 -> tab.setText(getString(R.string.wallet_label_current_ticket))
                    1 -> tab.setText(getString(R.string.wallet_label_remaining_ticket))
                }
            }
        ).attach()

        (findViewCached(R.id.tab_layout) as TabLayout)
            .setSelectedTabIndicatorColor(WalletEngine.getTheme().primaryColor)

        (findViewCached(R.id.walletViewPager) as ViewPager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Runs on each page change; when the refresh layout is gone or its e() call returns
            // true, its enabled state is left as it is.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Pull-to-refresh is only enabled on the first page
                if (findViewCached(R.id.refresh_layout) == null) {
                    return
                } else {
                    if ((findViewCached(R.id.refresh_layout) as SwipeRefreshLayout).isRefreshing) {
                        return
                    } else {
                        (findViewCached(R.id.refresh_layout) as SwipeRefreshLayout).isEnabled = position == 0
                    }
                }
            }
        })
    }


    override fun onSaveInstanceState(
        outState: Bundle
    ) {
        // Stored so onCreate can reattach to the same translator after recreation.
        outState.putString("viewModelId", uniqueViewModelId)
        super.onSaveInstanceState(outState)
    }


    private fun isMainThread(
    ): Boolean {
        // True only when called on the thread of the main looper.
        return Looper.myLooper() == Looper.getMainLooper()
    }
    override fun renderWallet(
        validatedTickets: List<Ticket>,
        newTickets: List<Ticket>,
        defaultTicket: TicketType?
    ) {
        // Off the main thread this only logs; the work below is still posted to the UI thread, so
        // rendering goes ahead either way.
        val isMainThread = isMainThread()

        if (!isMainThread) {
            Logger.error("please call this on main thread!")
        }
        Logger.info("renderWallet is triggered!")
        // With no activity attached the block is skipped, so neither the page change nor the
        // TicketsLoaded dispatch happens.
        activity?.runOnUiThread {
            // In the tutorial the page chosen in setupViewPager is kept.
            if (!isTutorial) {
                // An explicit defaultTicket picks the page; with null it follows the data, e.g. 0
                // validated and 3 new tickets opens page 1, while any validated ticket opens page
                // 0.
                when (defaultTicket) {
                    TicketType.VALIDATED_TICKET -> {
                        (findViewCached(R.id.walletViewPager) as ViewPager2).setCurrentItem(0)
                    }

                    TicketType.NEW_TICKET -> {
                        (findViewCached(R.id.walletViewPager) as ViewPager2).setCurrentItem(1)
                    }

                    else -> {
                        if (validatedTickets.isEmpty()) {
                            (findViewCached(R.id.walletViewPager) as ViewPager2).setCurrentItem(1)
                        } else {
                            (findViewCached(R.id.walletViewPager) as ViewPager2).setCurrentItem(0)
                        }
                    }
                }
            }
            // Both lists reach the translator whichever page was chosen.
            dispatch(WalletAction.TicketsLoaded(validatedTickets, newTickets))
        }
    }


    fun selectNetwork(network: NetworkItem) {
        dispatch(WalletAction.NetworkInfo2(network))
    }

    /**
     * Renderer calls take the same UI-thread path as LoadingChanged states.
     */
    override fun setLoading(
        isLoading: Boolean
    ) {
        showLoading(isLoading)
    }


    fun showNetworkDetails(network: NetworkItem) {
        dispatch(WalletAction.NetworkSelected(network))
    }

    fun showLoading(
        isLoading: Boolean
    ) {
        activity?.runOnUiThread {
            // The cached layout is searched for its own id, and findViewById matches a view's own
            // id, so this sets that same layout; with no view nothing happens.
            findViewCached(R.id.refresh_layout)?.let {
                it.findViewById<SwipeRefreshLayout?>(
                    R.id.refresh_layout
                )?.isRefreshing = isLoading
            }
        }
    }

    override fun render(
        state: WalletUiState
    ) {
        // Ticket events go to walletListener or else fallbackListener, network events only to
        // fallbackListener and ViewShown only to walletListener; the ticket-list states reach the
        // else branch and are ignored here.
        when (state) {
            is WalletUiState.TicketSelected -> {
                (walletListener ?: fallbackListener)?.let { it.onTicketSelected(state.ticket) }
                return
            }

            is WalletUiState.TicketDetailsShown -> {
                (walletListener ?: fallbackListener)?.let { it.onTicketValidate(state.ticket) }
                return
            }

            is WalletUiState.NetworkSelected -> {
                fallbackListener?.let { it.onNetworkSelected(state.network) }
                return
            }

            is WalletUiState.NetworkDetailsShown -> {
                fallbackListener?.let { it.onNetworkDetailsShown(state.network) }
                return
            }

            is WalletUiState.ViewShown -> {
                walletListener?.let { it.onTutorialRequested(state.view) }
                return
            }

            is WalletUiState.ErrorOccurred -> {
                Toast.makeText(context, state.error?.message, Toast.LENGTH_SHORT).show()
            }

            is WalletUiState.LoadingChanged -> {
                showLoading(state.isLoading)
                return
            }

            is WalletUiState.RefreshRequested -> {
                (walletListener ?: fallbackListener)?.let { it.refreshWallet() }
                return
            }

            else -> return
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping cached views keeps the fragment from holding the destroyed hierarchy; the next
        // onViewCreated looks them up again.
        clearViewCache()
    }


    companion object {
        /**
         * Listener and tutorial flag are plain fields, not arguments, so a fragment recreated by
         * the system starts with a null walletListener and isTutorial false.
         */
        fun newInstance(
            walletListener: WalletListener?,
            isTutorial: Boolean
        ): WalletFragment {
            val fragment = WalletFragment()
            fragment.walletListener = walletListener
            fragment.isTutorial = isTutorial
            return fragment
        }
    }
}
