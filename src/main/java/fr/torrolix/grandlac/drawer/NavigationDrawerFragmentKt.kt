/*
 * Builds the side navigation drawer. onCreateView inflates the binding, and onViewCreated makes
 * this fragment the click listener of every menu row and shows or hides optional rows from
 * BasketUtils flags. Selections go to the host activity through navigationListener, which onAttach
 * captures only when the host implements ScreenView. The host drives the drawer back through
 * selectMenuItem, setSideMenuVisible, updateDocumentStatus and updateAccountVisibility, and all of
 * them need the view to exist because they go through binding.
 */
package fr.torrolix.grandlac.drawer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.Fragment
import animation.LottieColorHelper
import app.api.AccountApi
import app.checkout.flow.AppUtils
import app.checkout.flow.BasketUtils
import app.res.ColorResources
import app.res.RawResources
import app.res.ResourceIds
import app.res.StringIds
import app.ticket.util.applyContrastFilter
import app.ticket.util.hide
import app.ticket.util.show
import app.ui.base2.ScreenView
import app.ui.binding.NavigationDrawerBinding
import com.airbnb.lottie.LottieDrawable
import fr.torrolix.grandlac.views.TicketsVirtuelleSideMenuView
import fr.torrolix.ticket.common.model.DocumentStatus
import menu.MenuEntry
import menu.MenuSectionListener as MenuEntryListener
import menu.MenuSection
import shop.ResultCallback

open class NavigationDrawerFragmentKt: Fragment(), MenuEntryListener, View.OnClickListener {

    /**
     * This is set only between onCreateView and onDestroyView, and binding throws
     * NullPointerException outside that window.
     */
    private var _binding: NavigationDrawerBinding? = null
    private val binding get() = _binding!!

    /**
     * This stays null when the host is not a ScreenView, and selections are then silently dropped.
     */
    private var navigationListener: ScreenView? = null



    @SuppressLint("SetTextI18n")
    private fun setupNavigationItems() {
        binding.appVersionText.text = "ver. 1.0(1)"
        binding.navigationDrawerContent.navigationItemTickets.setOnClickListener(this)
        binding.navigationDrawerContent.navigationItemLastPurchases.setOnClickListener(this)
        binding.navigationDrawerContent.navigationItemCart.setOnClickListener(this)
        binding.navigationDrawerContent.navigationItemLogout.setOnClickListener(this)
        binding.navigationDrawerContent.navigationItemEmail.setOnClickListener(this)
        // A long press on the email row opens the mail chooser, and openEmailChooser returning
        // true marks the long press as consumed.
        binding.navigationDrawerContent.navigationItemEmail.setOnLongClickListener { openEmailChooser() }
        binding.navigationDrawerContent.navigationItemHelp.setOnClickListener(this)
        if(BasketUtils.isPrivacyMenuEnabled()) {
            binding.navigationDrawerContent.navigationItemPrivacy.show()
            binding.navigationDrawerContent.navigationItemPrivacy.setOnClickListener(this)
        } else {
            binding.navigationDrawerContent.navigationItemPrivacy.hide()
        }
        // These lookups use the fragment's root view and skip silently when the id is not in the
        // layout.
        view?.findViewById<TicketsVirtuelleSideMenuView>(ResourceIds.navigationItemAccount)?.setNavigationDrawerFragment(this)
        view?.findViewById<View>(ResourceIds.navigationItemHolder1)?.setOnClickListener(this)

        // The voucher row only appears when enabled, with a looping Lottie animation tinted in its
        // two named layers.
        if(BasketUtils.isVoucherEnabled()) {
            binding.navigationDrawerContent.navigationItemVoucher.show()
            binding.navigationDrawerContent.navigationItemVoucher.setOnClickListener(this)
            binding.navigationDrawerContent.ivVoucher.setAnimation(RawResources.code_promo_menu)
            binding.navigationDrawerContent.ivVoucher.repeatCount = LottieDrawable.INFINITE
            val voucherTintColor = ColorResources.tickets_c3
            LottieColorHelper.applyColor(binding.navigationDrawerContent.ivVoucher, voucherTintColor, "cercle violet")
            LottieColorHelper.applyColor(binding.navigationDrawerContent.ivVoucher, voucherTintColor, "cercle jaune")
            binding.navigationDrawerContent.ivVoucher.k()
        } else {
            binding.navigationDrawerContent.navigationItemVoucher.hide()
        }

        if("poitiers" == "bretagne") {
            binding.navigationDrawerContent.navigationItemPromo.show()
            binding.navigationDrawerContent.navigationItemPromo.setOnClickListener(this)
            binding.navigationDrawerContent.ivPromo.setAnimation(RawResources.code_promo_menu)
            binding.navigationDrawerContent.ivPromo.repeatCount = LottieDrawable.INFINITE
            val tintColor = ColorResources.tickets_c3
            LottieColorHelper.applyColor(binding.navigationDrawerContent.ivPromo, tintColor, "cercle violet")
            LottieColorHelper.applyColor(binding.navigationDrawerContent.ivPromo, tintColor, "cercle jaune")
            binding.navigationDrawerContent.ivPromo.k()
        } else {
            binding.navigationDrawerContent.ivContact.applyContrastFilter()
            binding.navigationDrawerContent.ivHome.applyContrastFilter()
            binding.navigationDrawerContent.ivShop.applyContrastFilter()
            binding.navigationDrawerContent.ivCgv.applyContrastFilter()
            binding.navigationDrawerContent.ivPrivacy.applyContrastFilter()
            binding.navigationDrawerContent.ivTutorials.applyContrastFilter()
        }

        // The account view icons get the contrast filter whatever the flags above say.
        binding.navigationDrawerContent.accountView
                .findViewById<ImageFilterView>(ResourceIds.img_account_icon)
                .applyContrastFilter()
        binding.navigationDrawerContent.accountView
                .findViewById<ImageFilterView>(ResourceIds.iv_profil)
                .applyContrastFilter()
        binding.navigationDrawerContent.accountView
                .findViewById<ImageFilterView>(ResourceIds.iv_doc)
                .applyContrastFilter()
        binding.navigationDrawerContent.accountView
                .findViewById<ImageFilterView>(ResourceIds.iv_history)
                .applyContrastFilter()
    }

    /**
     * Both menu rows and account-view entries end up here and are forwarded to the host.
     */
    override fun onMenuEntrySelected(entry: MenuEntry?) {
        navigationListener?.showItem(entry)
    }

    /**
     * GONE, not INVISIBLE, so the hidden account view also gives up its layout space.
     */
    fun setSideMenuVisible(visible: Boolean) {
        if (visible) {
            binding.navigationDrawerContent.accountView.visibility = View.VISIBLE
        } else {
            binding.navigationDrawerContent.accountView.visibility = View.GONE
        }
    }

    fun openEmailChooser(): Boolean {
        // Below API 23 nothing is sent, yet the method still returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils.sendSupportEmail(context, object : ResultCallback {
                override fun onResult(intent: Intent) {
                    startActivity(Intent.createChooser(intent, getString(StringIds.select_email_application)))
                }

                // Failures are ignored, so the user gets no feedback.
                override fun onError(e: Throwable) {

                }
            })
        }
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ScreenView) {
            navigationListener = context
        }
    }

    /**
     * The clicked row's id is mapped to its MenuSection and handled like any other selection.
     */
    override fun onClick(item: View) {
        onMenuEntrySelected(MenuSection.fromViewId(item.id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs here, not in onCreateView, because the view lookups in setupNavigationItems
        // need getView, which is only set once onCreateView has returned.
        setupNavigationItems()
        binding.navigationDrawerContent.accountView.setNavigationDrawerFragment(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = NavigationDrawerBinding.inflate(inflater, container, false)
        return binding.root
    }
    /**
     * With a section given, only its row is selected and every other row is cleared. With null,
     * rows are cleared only when executeSelection is true, and otherwise left as they are.
     */
    fun selectMenuItem(section: MenuSection?, executeSelection: Boolean) {
        section?.let {
            for (item in MenuSection.values()) {
                view?.findViewById<View>(item.viewId)?.isSelected = item === section
            }
        } ?: run {
            if (executeSelection) {
                MenuSection.values().forEach { item ->
                    view?.findViewById<View>(item.viewId)?.isSelected = false
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding a destroyed view hierarchy.
        _binding = null
    }

    fun updateDocumentStatus(status: DocumentStatus) {
        binding.navigationDrawerContent.accountView.showDocumentStatus(status)
    }

    fun updateAccountVisibility() {
        // When logged in, the logout row is shown and the account view refreshes its anonymous
        // alpha. When logged out, only the logout row is hidden, and the account view is left
        // untouched.
        if (AccountApi.instance.isLogged()) {
            binding.navigationDrawerContent.navigationItemLogout.visibility = View.VISIBLE
            binding.navigationDrawerContent.accountView.updateAnonymousAlpha()
        } else {
            binding.navigationDrawerContent.navigationItemLogout.visibility = View.GONE
        }

    }
}
