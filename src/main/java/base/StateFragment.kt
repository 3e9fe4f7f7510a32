/*
 * Fragment of the ticket presentation: it shares the activity's ProfilePresenter, renders each
 * state the presenter publishes while its view is shown, and sends the screen's events to it.
 */
package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ticket.profile.ProfilePresenter
import app.ticket3.ScreenState

abstract class StateFragment : Fragment() {

    abstract val ticketViewModel: ProfilePresenter

    abstract fun renderState(state: Any)

    open fun clearViewCache() {}

    fun sendEvent(event: ScreenState) = ticketViewModel.dispatch(event)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ticketViewModel.states.observe(viewLifecycleOwner) { renderState(it) }
    }
}
