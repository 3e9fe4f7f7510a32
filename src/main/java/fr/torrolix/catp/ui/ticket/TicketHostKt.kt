/*
 * Helpers of the ticket host screen (VirtuelTicketActivity): showing a fragment in its content
 * frame, refreshing the profile list from the account, syncing the push token, tinting Lottie
 * layers, and the chrome a ticket fragment asks of the host. The chrome is read from the screen
 * properties every DelegatingFragment declares: the action button is the back button, the toolbar
 * shows unless the screen is full-screen, and the profile switch follows the bottom bar; the
 * profile image (the way to the settings) shows on the ticket home, the logout button in the
 * profile section, and no screen asks the host for login (each asks for it itself).
 */
package fr.torrolix.catp.ui.ticket

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.checkout.flow.PushHelper
import app.ui.base2.DelegatingFragment
import app.ui.base2.ScreenView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import fr.torrolix.ticket.common.model.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import logging.Logger
import menu.MenuSection

/** Replaces the container's content with the fragment under the tag, adding the bundle to its arguments. */
fun displayFragment(
    fragment: Fragment,
    bundle: Bundle?,
    tag: String,
    addToBackStack: Boolean,
    activity: FragmentActivity,
    @IdRes containerId: Int
) {
    if (bundle != null) {
        fragment.arguments = (fragment.arguments ?: Bundle()).apply { putAll(bundle) }
    }
    val transaction = activity.supportFragmentManager.beginTransaction()
        .replace(containerId, fragment, tag)
    if (addToBackStack) transaction.addToBackStack(tag)
    transaction.commitAllowingStateLoss()
}

/** Refills the list with the current account's profiles; without a user the list is left as it is. */
fun updateUserProfiles(users: MutableList<User>, currentUser: User?) {
    val profiles = currentUser?.profiles ?: return
    users.clear()
    users.addAll(profiles)
}

/** Fetches the push token and registers it with the backend; a failure is logged only. */
fun updatePushToken(context: Context, disposables: CompositeDisposable, listener: ScreenView) {
    PushHelper.fetchAndRegisterToken()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ }, { Logger.error(it) })
        .addTo(disposables)
}

/** Paints every shape of the named animation layer with the colour. */
fun LottieAnimationView.tintLayer(@ColorRes colorRes: Int, layerName: String) {
    val color = ContextCompat.getColor(context, colorRes)
    addValueCallback(KeyPath(layerName, "**"), LottieProperty.COLOR_FILTER) {
        PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}

fun DelegatingFragment<*, *, *, *>.showsProfileImage(): Boolean = screenTracker == MenuSection.MENU_HOME

fun DelegatingFragment<*, *, *, *>.showsLogoutButton(): Boolean = screenTracker == MenuSection.MENU_PROFILE

fun DelegatingFragment<*, *, *, *>.hasActionButton(): Boolean = hasBackButton

fun DelegatingFragment<*, *, *, *>.onActionClick() = navigateBack()

fun DelegatingFragment<*, *, *, *>.isToolbarVisible(): Boolean = !isFullScreen

fun DelegatingFragment<*, *, *, *>.showsProfileSwitch(): Boolean = isBottomBarVisible

fun DelegatingFragment<*, *, *, *>.requiresLogin(): Boolean = false
