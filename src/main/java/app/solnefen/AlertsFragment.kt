/*
 * Lets the user switch traffic-alert subscriptions on or off, both with a master switch and per
 * line in a list of switches. Toggles go out as TrafficInfosAction values through dispatch to the
 * shared TrafficInfosTranslator, and the resulting AlertsUiState values come back through render2.
 * render2 then updates the switches, the line list and a subscription flag kept in
 * SharedPreferences. In multi-department mode the master switch stands for the current
 * department's own line. Otherwise it reloads the lines or clears the stored flag.
 * binding.switcher shows child 0 when alerts are off and child 1 once lines are displayed.
 */
package app.solnefen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BindingAdapter
import app.checkout.flow.BasketUtils
import app.checkout.flow.TicketPreferences
import logging.Logger
import app.ui.base.TranslatedFragment
import app.ui.decoration.ItemSpacingDecoration
import app.util.applyTextColor
import app.util.rootView
import app.util.makeInvisible
import app.util.show
import app.util.showSnackbarMessage
import app.ui.binding2.FragmentAlertsBinding
import app.ui.binding2.AlertItemBinding as ItemAlertsBinding
import fr.torrolix.catp.repo.model.Line
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosTranslator

class AlertsFragment :
    TranslatedFragment<FragmentAlertsBinding, TrafficInfosAction, AlertsUiState, TrafficInfosTranslator>() {

    override fun createBindingInflater(): (layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> FragmentAlertsBinding {
        return FragmentAlertsBinding::inflate
    }

    override fun createTranslator(): TrafficInfosTranslator {
        // The translator is scoped to the activity, so every fragment of that activity asking for
        // TrafficInfosTranslator, TrafficDetailsFragment included, gets the same instance and its
        // state.
        return ViewModelProvider(requireActivity(), BaseTranslator.factory).get(TrafficInfosTranslator::class.java)
    }

    companion object {
        fun newInstance(): AlertsFragment {
            return AlertsFragment()
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is turned off; swipeRefresh only serves as a loading spinner driven by
        // onLoading and onError.
        binding.swipeRefresh.isEnabled = false

        // Hide the instruction message from alert subscription page for multiple department enabled
        if (BasketUtils.isMultiDepartmentsEnabled()) {
            binding.txtInstruction.makeInvisible()
        }

        binding.tvHeader.setText(if (BasketUtils.isMultiDepartmentsEnabled()) {
            fr.catp.torrolix.vitalis.R.string.gestionalertes_label_abonnement
        } else {
            fr.catp.torrolix.vitalis.R.string.common_button_alerts_subscribe
        })

        binding.btnSwitch.setOnCheckedChangeListener { button, checked -> onSwitchChanged(button, checked) }
        val itemMargin = resources.getDimensionPixelOffset(fr.catp.torrolix.vitalis.R.dimen.dim_margin_default)
        binding.rvAlerts.addItemDecoration(ItemSpacingDecoration(itemMargin))
        binding.rvAlerts.layoutManager = LinearLayoutManager(requireContext())
        // Reports the stored flag to the translator at start-up; on first launch the flag reads
        // false.
        postAction(TrafficInfosAction.SubscriptionChanged(isSubscriptionOn()))
    }

    /**
     * Check if user subscription to line(s) is enabled or not
     */
    fun isSubscriptionOn(): Boolean {
        // Must use the same file name and key as saveSubscription, or the stored flag is never
        // seen.
        val sharedPreferences = requireActivity().getSharedPreferences("fr.torrolix.share_preference.subscription", Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean("fr.torrolix.share_preference.subscription_on", false)
    }

    /**
     * Set the user subscription to line(s)
     */
    fun saveSubscription(isSubscriptionOn: Boolean) {
        val sharedPreferences = requireActivity().getSharedPreferences("fr.torrolix.share_preference.subscription", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("fr.torrolix.share_preference.subscription_on", isSubscriptionOn)
        editor.apply()
    }

    /**
     * The listener also fires when isChecked is changed from code, as in setSwitchChecked.
     * Turning the switch off outside multi-department mode only clears the local flag
     * and shows child 0; nothing is dispatched.
     */
    private fun onSwitchChanged(button: CompoundButton?, checked: Boolean) {
        if (BasketUtils.isMultiDepartmentsEnabled()) {
            val currentDepartmentId = TicketPreferences.department.code
            if (checked) postAction(TrafficInfosAction.OpenLine(currentDepartmentId))
            if (!checked) postAction(TrafficInfosAction.CloseLine(currentDepartmentId))
        } else {
            // Retry reloads the lines, and the LinesLoaded that follows stores the flag as true.
            if (checked) postAction(TrafficInfosAction.Retry())
            if (!checked) {
                saveSubscription(false)
                binding.switcher.displayedChild = 0
            }
        }
    }

    /**
     * Both ActionResult and OperationResult trigger a reload. Idle, LinesInitial and the
     * TrafficInfos states fall through to the empty else.
     */
    override fun render2(ui: AlertsUiState) {
        when (ui) {
            is AlertsUiState.Loading -> onLoading(ui.isLoading)
            is AlertsUiState.LinesLoaded -> {
                saveSubscription(true)
                showLines(ui)
            }
            is AlertsUiState.SwitchState -> setSwitchChecked(ui.isEnabled)
            is AlertsUiState.ActionResult -> onActionResult()
            is AlertsUiState.ErrorMessage, is AlertsUiState.NetworkError -> onError()
            is AlertsUiState.Unavailable -> onUnavailable()
            is AlertsUiState.OperationResult -> onActionResult()
            is AlertsUiState.ConnectionError -> onError("Connection error!!")
            else -> {}
        }
    }

    private fun onLoading(loading: Boolean) {
        binding.swipeRefresh.isRefreshing = loading
    }

    private fun onUnavailable() {
        saveSubscription(false)
        binding.switcher.displayedChild = 0
    }

    private fun onError() {
        binding.swipeRefresh.isRefreshing = false
        showDialog(fr.catp.torrolix.vitalis.R.string.common_alert_network_error)
    }

    private fun onError(message: String) {
        binding.swipeRefresh.isRefreshing = false
        showSnackbarMessage(requireActivity().rootView, message)
    }

    fun setSwitchChecked(checked: Boolean) {
        binding.btnSwitch.show()
        binding.btnSwitch.isChecked = checked
    }

    private fun onActionResult() {
        postAction(TrafficInfosAction.Retry())
    }

    fun showLines(state: AlertsUiState.LinesLoaded) {
        if (BasketUtils.isMultiDepartmentsEnabled()) {
            // Get current department line infos and display in shared line subscription
            val currentDepartmentId = TicketPreferences.department.code
            // The department's shared line is the entry whose lineId equals the department id.
            // With department id "D1", the line "D1" drives the master switch.
            val sharedLine = state.lines.firstOrNull { it.lineId == currentDepartmentId }
            sharedLine?.let {
                binding.btnSwitch.show()
                binding.btnSwitch.setOnCheckedChangeListener(null)
                binding.btnSwitch.isChecked = it.registered
                binding.btnSwitch.setOnCheckedChangeListener { button, checked -> onSwitchChanged(button, checked) }
                // Removes the shared line from the state's own list, so it is not shown a second
                // time as a row.
                state.lines.remove(it)
            } ?: Logger.instance.error("shared line subscription infos not found in current department '${TicketPreferences.department.name}'!!")
        }

        // The adapter is built once around the list; later loads go through update. Inside
        // bind, this.binding is the row's ItemAlertsBinding, not the fragment's
        // binding.
        if (binding.rvAlerts.adapter == null){
            binding.rvAlerts.adapter = BindingAdapter(ItemAlertsBinding::inflate, state.lines,
                bind = { rowHolder, line, _ -> with(rowHolder) {
                    this.binding.tvLine.applyTextColor(line.getColor())
                    this.binding.tvLine.text = line.lineId
                    this.binding.btnSwitchItem.setOnCheckedChangeListener(null)
                    this.binding.btnSwitchItem.isChecked = line.registered
                    this.binding.btnSwitchItem.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) postAction(TrafficInfosAction.OpenLine(line.lineId))
                        else postAction(TrafficInfosAction.CloseLine(line.lineId))
                    }
                } }
            )
        } else {
            // If the adapter is not a BindingAdapter, the cast yields null and the update is
            // skipped.
            val adapter = binding.rvAlerts.adapter as? BindingAdapter<Line, ItemAlertsBinding>
            adapter?.update(state.lines, true)
        }
        binding.switcher.displayedChild = 1
    }

}
