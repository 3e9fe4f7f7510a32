/*
 * Contract a host screen offers its fragments: fragment navigation, messages, toasts, snackbars,
 * dialogs, progress and empty states, keyboard hiding and a shared user list. The list is read as
 * a List and replaced whole through setUsers, which demands an ArrayList.
 */
package app.ui.base2

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import fr.torrolix.ticket.common.model.User
import menu.MenuEntry as MenuItem
import shop.Screen

interface ScreenView {
    fun replaceFragment(fragment: Fragment)
    fun addFragment(fragment: Fragment, addToBackStack: Boolean)
    fun navigateToFragment(fragment: Fragment, args: Bundle?, ignoreIsAttachedState: Boolean)
    fun navigateBack()
    fun showMessage(@StringRes message: Int)
    fun showToast(@StringRes stringResource: Int?)
    fun dismissDialog()
    fun showSnackbar(view: View?, message: String?)
    fun showError(message: String?)
    /**
     * Text variant of the confirm dialog; every argument may be null.
     */
    fun showConfirmDialog(
        title: String?, msg: String?,
        msgPositiveBtn: String?, msgNegativeBtn: String?,
        actionPositiveBtn: Runnable?, actionNegativeBtn: Runnable?,
        @DrawableRes icon: Int?
    )
    /**
     * Same dialog built from string resource ids, each of them nullable.
     */
    fun showConfirmDialogRes(
        @StringRes title: Int?, @StringRes msg: Int?,
        @StringRes msgPositiveBtn: Int?, @StringRes msgNegativeBtn: Int?,
        actionPositiveBtn: Runnable?, actionNegativeBtn: Runnable?,
        @DrawableRes icon: Int?
    )
    fun hideKeyboard(view: View?)
    fun showItem(item: MenuItem?)
    fun dismissLoading()
    fun getUsers(): List<User>
    fun setUsers(users: ArrayList<User>)
    fun showProgress()
    fun hideProgress()
    fun showEmptyState()
    fun startLoading()
    fun isAttached(): Boolean
    fun ensureConnected(quitFragmentIfNotConnected: Boolean): Boolean
    fun refreshScreen()
    /**
     * screen defaults to null, so callers may omit it.
     */
    fun showScreen(screen: Screen? = null)
}
