/*
 * Drives screen navigation around checkout through one companion object whose methods all act on a
 * FragmentManager's back stack and a ScreenView. One group of methods clears the stack and shows a
 * single root screen: home, verification or login. Another group chooses which payment step
 * fragment to open from basket conditions, and passes the list of active step numbers to it.
 * Popping always goes through popBackStackSafely, so nothing is popped once the manager's state is
 * saved. Routing flags come from RemoteConfig, TicketState and BasketUtils, and they are read
 * fresh on every call.
 */
package app.checkout.flow

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.api.AccountApi
import app.home.HomeFragment
import app.payment.step4.PaymentStep4Fragment
import app.res.StringIds
import app.shop2.ShopFragment
import app.ui.base2.ScreenView
import app.verification.AccountVerificationRequestedFragment
import basket.BasketRepositoryProvider
import checkout.payment.PaymentStep3Fragment
import text.MessageFormatter
import fr.torrolix.ticket.common.model.payment.BasketItem
import logging.Logger
import itinerary.ui.ItineraryFragment
import java.sql.SQLException
import login.LoginFragment
import payment.PaymentStep1Fragment
import payment2.PaymentStep2Fragment

class CheckoutFlow {
    companion object Navigator  {
        /**
         * Same as resetToHome, except that the bundle is passed to the new home fragment.
         */
        fun resetToHomeWithBundle(
            fragmentManager: FragmentManager,
            fragmentListener: ScreenView,
            bundle: Bundle?
        ) {
            // The fragment is built before the stack is cleared, so createHomeFragment reads login
            // and ticket state while the old screens still exist.
            val fragment = createHomeFragment()
            val host = hostOf(fragmentListener)
            popAllFragments(fragmentManager)

            // Display the fragment
            host.navigateToFragment(fragment, bundle, true)
        }

        /**
         * Who shows the screen that follows a cleared back stack. A fragment passes itself, but it
         * is popped (and detached) with the stack, which drops its calls; its host activity takes
         * them instead.
         */
        private fun hostOf(listener: ScreenView): ScreenView = (listener as? Fragment)?.activity as? ScreenView ?: listener

        fun popAllFragments(fragmentManager: FragmentManager) {
            // Clears the whole back stack in one call, so no entry is kept and no screen in between
            // is re-created. Does nothing once the state has been saved.
            if (fragmentManager.backStackEntryCount > 0 && !fragmentManager.isStateSaved) {
                fragmentManager.popBackStackImmediate(
                    fragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }

        /**
         * Picks the root screen. A logged-in user in the downloaded ticket state gets itinerary or
         * home. A logged-in user in any other state gets the shop. A logged-out user gets
         * itinerary or home, chosen by the trip-filter flag.
         */
        fun createHomeFragment(): Fragment {
            return if (AccountApi.instance.isLogged()) {
                if (TicketState.isDownloaded) {
                    // This side effect only happens on the logged-in, downloaded branch, and it
                    // happens before the fragment is chosen.
                    TicketState.isDisplayed = false
                    when {
                        RemoteConfig.isTripFilterEnabled -> ItineraryFragment.create()
                        else -> HomeFragment.create()
                    }
                } else {
                    ShopFragment.newInstance()
                }
            } else when {
                RemoteConfig.isTripFilterEnabled -> ItineraryFragment.create()
                else -> HomeFragment.create()
            }
        }

        /**
         * Counts the active steps numbered at or below currentStep, for example [1, 3, 4] with 3
         * gives 2. A null list gives 0.
         */
        fun countActivatedStepsUpTo(activatedSteps: ArrayList<Int>?, currentStep: Int): Int {
            if (activatedSteps == null) return 0
            return activatedSteps.count { it <= currentStep }
        }

        fun openInfoScreen(
            fragmentManager: FragmentManager,
            fragmentListener: ScreenView
        ) {
            // Clears the back stack and then shows the verification fragment as the only screen.
            val verificationFragment: Fragment =
                AccountVerificationRequestedFragment.newInstance()
            val host = hostOf(fragmentListener)
            popAllFragments(fragmentManager)
            host.navigateToFragment(verificationFragment, null, true)
        }

        /**
         * fragmentManager is not used here, and a null fragment leaves the screen unchanged.
         */
        fun showFragment(fragmentManager: FragmentManager, fragmentListener: ScreenView, fragment: Fragment?) {
            fragment?.let {
                fragmentListener.replaceFragment(it)
            }
        }

        fun resetToHome(fragmentManager: FragmentManager, fragmentListener: ScreenView) {
            val fragment = createHomeFragment()
            val host = hostOf(fragmentListener)
            popAllFragments(fragmentManager)

            // Display the fragment
            host.navigateToFragment(fragment, null, true)
        }

        /**
         * Builds an ascending list of active steps that always ends with 4, then opens the first
         * step in that list. For example, a compatible basket with flag H on and no common ids
         * gives [1, 2, 4] and opens step 1.
         */
        fun openCheckoutSteps(
            context: Context,
            fragmentListener: ScreenView,
            items: List<BasketItem>
        ) {
            val activeSteps = arrayListOf<Int>()
            val compatibleBasket = BasketUtils.isCompatibleBasket(context, items)

            if (compatibleBasket) {
                activeSteps.add(1)
                if (BasketUtils.isFlagHEnabled()) activeSteps.add(2)
                if (BasketUtils.hasCommonIdsInStoredBasket()) activeSteps.add(3)
                activeSteps.add(4)
                fragmentListener.replaceFragment(PaymentStep1Fragment.newInstance(activeSteps))
            } else if (BasketUtils.isFlagHEnabled()) {
                activeSteps.add(2)
                if (BasketUtils.hasCommonIdsInStoredBasket()) activeSteps.add(3)
                activeSteps.add(4)
                fragmentListener.replaceFragment(PaymentStep2Fragment.newInstance(activeSteps))
            } else if (BasketUtils.hasCommonIdsInStoredBasket()) {
                activeSteps.add(3)
                activeSteps.add(4)
                fragmentListener.replaceFragment(PaymentStep3Fragment.newInstance(activeSteps))
            } else {
                // === Direct au step 4 ===
                activeSteps.add(4)
                fragmentListener.replaceFragment(PaymentStep4Fragment.newInstance(activeSteps))
            }
        }

        /**
         * Opens the first step after 1 that applies, passing along the caller's list unchanged.
         * The same flags as openCheckoutSteps decide which step that is.
         */
        fun openActivatedSteps(
            activatedSteps: ArrayList<Int>,
            fragmentListener: ScreenView
        ) {
            if (BasketUtils.isFlagHEnabled()) {
                fragmentListener.replaceFragment(PaymentStep2Fragment.newInstance(activatedSteps))
            } else if (BasketUtils.hasCommonIdsInStoredBasket()) {
                fragmentListener.replaceFragment(PaymentStep3Fragment.newInstance(activatedSteps))
            } else {
                fragmentListener.replaceFragment(PaymentStep4Fragment.newInstance(activatedSteps))
            }
        }

        /**
         * Like openActivatedSteps, except that step 2 is never considered.
         */
        fun openSimpleSteps(
            activatedSteps: ArrayList<Int>,
            fragmentListener: ScreenView
        ) {
            if (BasketUtils.hasCommonIdsInStoredBasket()) {
                fragmentListener.replaceFragment(PaymentStep3Fragment.newInstance(activatedSteps))
            } else {
                fragmentListener.replaceFragment(PaymentStep4Fragment.newInstance(activatedSteps))
            }
        }

        fun openDefaultSteps(
            activatedSteps: ArrayList<Int>,
            fragmentListener: ScreenView
        ) {
            fragmentListener.replaceFragment(PaymentStep4Fragment.newInstance(activatedSteps))
        }

        /**
         * A null listener returns before anything else happens, so the basket stays untouched.
         */
        fun completeCheckout(
            context: Context,
            fragmentManager: FragmentManager,
            fragmentListener: ScreenView?
        ) {
            if (fragmentListener == null) return
            val fragmentListener = hostOf(fragmentListener) // the paying screen is popped on the way home
            // Loading is turned on before the try, so it shows even if clearing the basket
            // throws.
            fragmentListener.startLoading()

            try {
                BasketRepositoryProvider.getRepository(context).clear()
                // The lock is set only after clearBasket returns, so a SQLException leaves it
                // unchanged.
                TicketState.isLocked = true

                // Reset to home
                resetToHome(fragmentManager, fragmentListener)

                fragmentListener.showEmptyState()

                // When online, shows the payment-validated message through showError. When
                // offline, shows a dialog built from the checkout-success text followed by the
                // network-error text.
                if (AppUtils.isOnline(context)
                ) {
                    fragmentListener.showError(
                        context.getString(StringIds.common_alert_message_payment_validated)
                    )
                } else {
                    fragmentListener.showConfirmDialog(
                        context.getString(StringIds.app_name),
                        MessageFormatter.formatLocalizedMessage(
                            context.getString(StringIds.common_alert_order_checkout_success) + context.getString(
                                StringIds.common_alert_network_error
                            )
                        ),
                        context.getString(StringIds.common_button_ok),
                        null,
                        this::onDialogDismissed,
                        null,
                        android.R.drawable.ic_dialog_alert
                    )
                }
            } catch (e: SQLException) {
                // A SQLException skips the reset to home and the message, so the user is only left
                // with the closed screen.
                Logger.instance.logError(e)
            }
        }

        /**
         * Empty callback used as the dialog's dismissal handler.
         */
        private fun onDialogDismissed() {}

        /**
         * count defaults to all entries but one, and is clamped to the current entry count. A
         * count of zero or less pops nothing.
         */
        fun popFragments(fragmentManager: FragmentManager, count: Int = fragmentManager.backStackEntryCount - 1) {
            var count = count
            if (count > fragmentManager.backStackEntryCount) {
                count = fragmentManager.backStackEntryCount
            }
            var iterations = 0
            val initialEntryCount = fragmentManager.backStackEntryCount
            // Stops once count reaches zero, or once iterations is no longer below the back stack
            // size, which is read once before the loop.
            while (iterations < initialEntryCount) {
                if (count <= 0) break
                popBackStackSafely(fragmentManager)
                count--
                iterations++
            }
        }

        /**
         * Pops one entry per active step numbered at or below stepIndex, but never pops the last
         * remaining entry.
         */
        fun popToStep(fragmentManager: FragmentManager, activeSteps: ArrayList<Int>?, stepIndex: Int) {
            val popCount = countActivatedStepsUpTo(activeSteps, stepIndex)
            var remaining = popCount
            var iterations = 0
            val initialEntryCount = fragmentManager.backStackEntryCount
            while (fragmentManager.backStackEntryCount > 1 && iterations < initialEntryCount) {
                if (remaining <= 0) break
                popBackStackSafely(fragmentManager)
                remaining--
                iterations++
            }
        }

        fun openSummary(
            fragmentManager: FragmentManager,
            fragmentListener: ScreenView
        ) {
            // Clears the back stack and then shows the login fragment as the only screen.
            val loginFragment: Fragment = LoginFragment.create()
            val host = hostOf(fragmentListener)
            popAllFragments(fragmentManager)
            host.navigateToFragment(loginFragment, null, true)
        }

        fun popBackStackSafely(fragmentManager: FragmentManager) {
            // popBackStackImmediate throws after the state has been saved, so in that case the
            // call does nothing.
            if (!fragmentManager.isStateSaved) {
                fragmentManager.popBackStackImmediate()
            }
        }
    }
}
