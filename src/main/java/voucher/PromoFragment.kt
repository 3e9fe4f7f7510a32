/*
 * Shows a promo picker whose entries come from a remote CSV file, fetched off the main thread and
 * parsed into PromoModel rows. The labels fill a dropdown, and picking one stores the matching row
 * in selectedPromo and enables validation. Any typing clears that choice again. Validation sends
 * the chosen code as VoucherAction.Submit. onUiModel then handles the resulting VoucherState,
 * going home on success or showing the message under the selector on error.
 */
package voucher

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.base2.DelegatingFragment
import app.ui.binding.PromoBinding
import app.checkout.flow.AppUtils
import app.checkout.flow.CheckoutFlow
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.voucher.VoucherTranslator
import itinerary.ui.StopNameAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import menu.MenuSection
import app.res.StringIds
import app.ticket.util.formatMediumDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.io.InputStream
import java.net.URL

class PromoFragment: DelegatingFragment<PromoBinding, VoucherAction, VoucherState, VoucherTranslator>(){

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PromoBinding
        get() = PromoBinding::inflate
    override val screenTracker = MenuSection.MENU_PROMO
    override val titleRes = StringIds.menu_label_promo

    override val isFullScreen = true
    override val isNetworkRequired: Boolean
        get() = false


    /**
     * Set only by a dropdown pick and reset to null on every text change, so it never survives an
     * edit of the field.
     */
    private var selectedPromo: PromoModel? = null

    private var promoJob: Job? = null



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The info text is HTML with the formatted date filled in; the next line makes its links
        // clickable.
        binding.tvLabel.text = Html.fromHtml(
            getString(
                StringIds.bretagne_promo_info_text,
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()).formatMediumDate()
            )
        )
        binding.tvLabel.movementMethod = LinkMovementMethod.getInstance()

        val promoUrl = getString(StringIds.promo_url)
        // startLoading before the fetch and showEmptyState once the list arrives are the same pair
        // onUiModel uses for Loading(true) and Loading(false).
        startLoading()
        promoJob = CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.IO) {
                try {

                    val inputStream = URL(promoUrl).openStream()
                    val promos = inputStream.use { parseCsv(it) }
                    val csvContent = promos.map { it.line }

                    // setupSelection touches views, so it runs on the main dispatcher; it is skipped
                    // once the view has been destroyed.
                    withContext(Dispatchers.Main) {
                        showEmptyState()
                        setupSelection(promos, csvContent)

                    }
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    withContext(Dispatchers.Main) { showEmptyState() }
                }

            }
        }

    }

    override fun onDestroyView() {
        promoJob?.cancel()
        promoJob = null
        super.onDestroyView()
    }

    /**
     * Skips the header and blank lines, then splits each row at its first ';' into label and code,
     * so later semicolons stay in the code. A row without ';' makes the destructuring throw.
     * Example: `Summer sale ; AB12"` gives line "Summer sale" and promoCode "AB12".
     */
    private fun parseCsv(inputStream: InputStream): List<PromoModel> {
        val reader = inputStream.bufferedReader()
        // The first line is the CSV header
        reader.readLine()
        return reader.lineSequence()
            .filter { it.isNotBlank() }
            .map { line ->
                val (label, promoCode) = line.split(';', limit = 2)
                PromoModel(
                    line = label.trim(),
                    promoCode = promoCode.trim().removeSuffix("\"")
                )
            }
            .toList()
    }

    private fun setupSelection(
        promos: List<PromoModel>,
        names: List<String>
    ) {
        // The adapter holds only labels, so the click handler below maps a label back to its
        // PromoModel.
        binding.selection.setAdapter(
            StopNameAdapter(
                requireContext(),
                names
            )
        )

        binding.selection.isEnabled = true

        binding.selector.setEndIconOnClickListener { binding.selection.showDropDown() }

        binding.selection.setOnItemClickListener { parent, view, position, id ->

            val item = parent.getItemAtPosition(position)
            // Matches by label: with duplicate labels the first row wins, and no match leaves
            // null.
            selectedPromo = promos.find { it.line == item }
            binding.btnValidate.isEnabled = true
            binding.selector.clearFocus()
            AppUtils.hideKeyboard(requireActivity(), this@PromoFragment.view)
        }

        binding.selection.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Dropping the selection here means only a label picked from the list can be
                // submitted.
                selectedPromo = null
                binding.btnValidate.isEnabled = false
            }

            override fun afterTextChanged(text: Editable?) {

            }

        })

        binding.btnValidate.setOnClickListener {
            // Disabled before sending so a second tap cannot submit twice; nothing is sent while
            // no promo is selected.
            binding.btnValidate.isEnabled = false
            selectedPromo?.promoCode?.let { sendUiAction(VoucherAction.Submit(it)) }
        }
    }

    override fun createTranslator(): VoucherTranslator {
        // Scoped to the activity, so fragments of one activity share the same translator and its
        // state.
        return ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(VoucherTranslator::class.java)
    }

    override fun onUiModel(ui: VoucherState) {
        if(ui is VoucherState.Success){
            showPromoDialog()
        } else if(ui is VoucherState.Loading) {
            if(ui.isLoading){
                startLoading()
            }else{
                showEmptyState()
            }
        } else if(ui is VoucherState.Error) {
            showEmptyState()
            binding.selector.error = ui.message
        } else if(ui is VoucherState.TokenError) {
            showEmptyState()
            showError(getString(StringIds.common_error_token_invalide))
            showProgress()
        }
    }

    /**
     * Clears any earlier error, plays the animation and resets navigation to home.
     */
    private fun showPromoDialog() {
        binding.selector.error = ""
        binding.ivVoucher.playAnimation()
        CheckoutFlow.resetToHome(requireActivity().supportFragmentManager, this)
    }

    companion object {

        @JvmStatic
        fun newInstance() = PromoFragment()
    }
}
