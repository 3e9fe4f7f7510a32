/*
 * Closed set of navigation commands that a when expression can check exhaustively.
 */
package app.navigation2

import android.content.Context
import androidx.fragment.app.Fragment

sealed class NavigationAction {
    class Redirect(val context: Context, val fragment: Fragment?) : NavigationAction()
    /**
     * Back is a class with no state, so check it with is rather than equality.
     */
    class Back : NavigationAction()
    object Close : NavigationAction()
    class Deeplink(val url: String) : NavigationAction()
    object Home : NavigationAction()
}
