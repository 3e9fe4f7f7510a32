/*
 * Shows the traffic alerts as a list and sends what the user does to the activity-scoped
 * translator as actions. The text typed in the line filter, a tap on an item and the subscribe
 * button each become an action. It then renders each AlertsUiState the translator returns.
 * onViewCreated reads the pending redirection ids from the arguments, sets up the list and posts a
 * delayed Refresh. When a result arrives, render2 fills the list and attaches the filter watcher
 * once. It then tries to match a pending id and open that alert. onResume shows a banner when
 * notifications are disabled. disposables2 holds only the filter subscription and is cleared with
 * the view.
 */
package app.solnefen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.xwray.groupie.Group as ListItem
import com.xwray.groupie.GroupieAdapter as TrafficInfosAdapter
import app.ui.base.TranslatedFragment
import com.jakewharton.rxbinding2.widget.RxTextView
import app.ui.binding2.FragmentTrafficinfosBinding
import fr.torrolix.catp.repo.model.TrafficInfo
import fr.torrolix.catp.repo.model.v2.TrafficLine
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosTranslator
import fr.catp.torrolix.vitalis.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.util.AppConfiguration
import app.util.base64Decode
import app.util.extractFirstField
import app.util.hide
import app.util.hideKeyboard
import app.util.show
import app.util.startAnimationIfAny
import app.util.startRefreshing
import app.util.stopRefreshing

class TrafficInfosFragment
:TranslatedFragment<FragmentTrafficinfosBinding, TrafficInfosAction, AlertsUiState, TrafficInfosTranslator>() {

    companion object {
        /**
         * The arguments may carry KEY_REDIRECTION_PUSH_ID, KEY_REDIRECTION_TRAFFIC_ID and
         * line_request, which onViewCreated reads; null args leaves all three unset.
         */
        fun newInstance(args: Bundle?): TrafficInfosFragment {
            val fragment = TrafficInfosFragment()
            fragment.arguments = args
            return fragment
        }
    }


    // Each id is checked against a single TrafficInfosResult and then set back to null, so each
    // redirect is tried at most once.
    private var redirectionPushId: String? = null
    private var redirectionTrafficId: String? = null

    // render2 reads a size of zero as "filter not yet watched", so this must hold nothing but that
    // one subscription.
    private val disposables2 = CompositeDisposable()

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentTrafficinfosBinding {
        return FragmentTrafficinfosBinding::inflate
    }

    // Scoped to the activity, so the translator and its state outlive this fragment's view. Any
    // fragment of the same activity that asks for this class gets the same instance.
    override fun createTranslator(): TrafficInfosTranslator {
        return ViewModelProvider(requireActivity(),

            BaseTranslator.factory

            ).get(TrafficInfosTranslator::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing instead of disposing keeps the container reusable. Its size drops back to 0, so
        // the next result after the view is recreated subscribes to the new binding's field.
        disposables2.clear()
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so the banner follows a change the user made in system settings
        // while away.
        val notificationManagerCompat = NotificationManagerCompat.from(requireContext())

        if (notificationManagerCompat.areNotificationsEnabled().not()) {
            binding.noNotificationLayout.root.show()
            binding.noNotificationLayout.activateButton.setOnClickListener {
                // Opens this app's details page in system settings, where notifications can be
                // enabled.
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().packageName, null)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            binding.noNotificationLayout.closeImage.setOnClickListener {
                binding.noNotificationLayout.root.hide()
            }

            binding.noNotificationLayout.tutorialImage.startAnimationIfAny()

        }
        else {
            binding.noNotificationLayout.root.hide()

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Clearing the ids in the arguments keeps a recreated view from redirecting a second time,
        // while line_request is kept and fills the filter field again.
        arguments?.run {
            redirectionPushId = getString("KEY_REDIRECTION_PUSH_ID")
            redirectionTrafficId = getString("KEY_REDIRECTION_TRAFFIC_ID")

            // consume pushId
            putString("KEY_REDIRECTION_PUSH_ID", null)
            putString("KEY_REDIRECTION_TRAFFIC_ID", null)
            //load with a line search
            val lineRequest = getString("line_request")
            // No watcher exists yet, so this emits nothing now. The text is sent as a Search when
            // render2 subscribes, because textChanges emits the current text on subscription.
            binding.etSelectLine.setText(lineRequest)
        }
        // Without push support, the bottom bar that holds the manage-alert button is hidden.
        if (AppConfiguration.isPushEnabled) {
            binding.btnManageAlert.setOnClickListener { postAction(TrafficInfosAction.Subscribe()) }
        } else {
            binding.viewBot.hide()
        }

        binding.rvTrafficinfos.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTrafficinfos.adapter = TrafficInfosAdapter().also {
            // Only TrafficInfoItem rows open a detail; taps on other ListItem types do nothing.
            it.setOnItemClickListener { item, _ ->
                if (item is TrafficInfoItem) {
                    postAction(TrafficInfosAction.OpenTrafficInfo(item.trafficInfo))
                }
            }
        }
        // The first load is requested 300 ms after view setup.
        postActionDelayed(TrafficInfosAction.Refresh(),300)

    }

    override fun render2(ui: AlertsUiState) {

        when(ui) {
            is AlertsUiState.Loading -> {
                if (ui.isLoading) {
                    binding.swipeLayout.startRefreshing()
                } else {
                    binding.swipeLayout.stopRefreshing()
                }
            }
            is AlertsUiState.ErrorMessage -> {
                binding.swipeLayout.stopRefreshing()
                // An error message and a network error give the same dialog.
                showDialog(R.string.common_alert_network_error)
            }
            is AlertsUiState.NetworkError -> {
                binding.swipeLayout.stopRefreshing()
                showDialog(R.string.common_alert_network_error)
            }
            is AlertsUiState.TrafficInfosLoaded -> {
                // This state only refills the list; it leaves the switcher and the pending
                // redirections untouched.
                val adapter  = binding.rvTrafficinfos.adapter
                if (adapter is TrafficInfosAdapter) {
                    adapter.clear()
                    adapter.addAll(toTrafficItems(ui.trafficInfos))
                }
            }
            is AlertsUiState.TrafficInfosResult -> {
                showTrafficInfos(ui.trafficInfos)
                // Subscribes once per view. The subscription fires at once with the current text,
                // so a Search follows every first result, including one for a prefilled
                // line_request.
                if (disposables2.size() == 0) {
                    RxTextView.textChanges(binding.etSelectLine).subscribe {
                        search2(it.toString())
                    }.addTo(disposables2)
                }
                binding.etSelectLine.hideKeyboard()

                // A push id matches an info when it contains the base64-decoded first field of the
                // info's id and equals that field followed by a reversed 1-based line index. With
                // decoded "42" and three lineIds, the candidates are "423", "422" and "421". An
                // empty lineIds list expects "421"; a null lineIds never matches.
                if (redirectionPushId != null) {
                    val result = ui.trafficInfos.firstOrNull { trafficInfo ->

                        val trafficInfoId = trafficInfo.id?.base64Decode()?.extractFirstField() ?: return@firstOrNull false

                        // the push id has to contain the decoded id of the traffic info
                        val pushIdMismatch = redirectionPushId?.let { !it.contains(trafficInfoId!!) } ?: false

                        if (pushIdMismatch) {
                            return@firstOrNull false
                        }

                        var searchById = true
                        val lineIds = trafficInfo.line_ids

                        if (lineIds?.isEmpty() != true) {
                            // Here lineIds is non-empty or null. A null list yields false through
                            // the elvis.
                            searchById = lineIds?.mapIndexed { index, _ ->

                                // Recalculate the ID using the reversed order
                                val idReversed = trafficInfoId + formatLineIndex(lineIds, index)

                                idReversed
                            }?.any { redirectionPushId == it } ?: false
                        }
                        else {
                            // id is always 1
                            searchById = redirectionPushId == (trafficInfoId +"1")
                        }

                        return@firstOrNull searchById

                    }
                    // The id is cleared before acting. When nothing matched, the Refresh reloads
                    // the list but no longer retries the redirect.
                    redirectionPushId = null
                    if (result == null) {
                        postActionDelayed(TrafficInfosAction.Refresh(),300)

                    }
                    else {

                        postAction(TrafficInfosAction.OpenTrafficInfo(result))
                    }
                }
                if (redirectionTrafficId != null) {
                    // Compared against the raw id, without the base64 decoding used for push ids.
                    val result = ui.trafficInfos.find { it.id == redirectionTrafficId }
                    redirectionTrafficId = null

                    if (result == null) {
                        postActionDelayed(TrafficInfosAction.Refresh(),300)
                    }
                    else {
                        postAction(TrafficInfosAction.OpenTrafficInfo(result))
                    }
                    return
                }
            }
            else -> {}
        }

    }

    // Called for every text change of the filter field, including the initial value.
    fun search2(text: String) {
        postAction(TrafficInfosAction.Search(text))
    }

    private fun toTrafficItems(trafficInfos: List<TrafficInfo>): List<ListItem> {
        return trafficInfos.map { TrafficInfoItem(it) }
    }

    // Counts down from the list size: with 3 lines, index 0 gives "3" and index 2 gives "1".
    private fun formatLineIndex(lineIds: List<TrafficLine?>, index: Int): String {
        val indexReversed = lineIds.size - index

        return indexReversed.toString()
    }

    private fun showTrafficInfos(trafficInfos: List<TrafficInfo>): Boolean {
        // Switcher child 1 is the empty-state message and child 0 the list, which is refilled from
        // scratch.
        if (trafficInfos.isEmpty()) {
            // show no alerts message
            binding.switcher.displayedChild = 1
            binding.noPassageLayout.tvMessage.setText(R.string.common_message_traffic_noalerts)

        } else {
            binding.switcher.displayedChild = 0
            val adapter = binding.rvTrafficinfos.adapter
            if (adapter is TrafficInfosAdapter) {
                adapter.clear()
                adapter.addAll(toTrafficItems(trafficInfos))
            }
        }
        return true
    }


}
