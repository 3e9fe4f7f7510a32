/*
 * Defaults: cannot go back, not loading, no fragment, and refresh and close do nothing.
 */
package shop

import androidx.fragment.app.Fragment

interface Screen {
    fun canGoBack(): Boolean {
        return false
    }

    fun isLoading(): Boolean {
        return false
    }

    fun getFragment(): Fragment? {
        return null
    }

    fun refresh() {
    }

    fun onClose() {

    }
}
