/*
 * Validates a ticket with the code of the vehicle: the code is read by the QR scanner shown in the
 * camera frame, or typed after tapping the bus-code button. The ticket is activated with that code;
 * on success it is left in TicketState and the host goes back to the ticket home, which shows the
 * validated ticket. An error is shown and the scan resumes with the next code.
 */
package app.teltenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.checkout.flow.TicketState
import app.network.signing.AppModule
import app.ticket.util.getErrorMessage
import app.ui.base2.BindingFragment
import app.ui.base2.ScreenView
import app.ui.binding.TelteNixBinding
import fr.catp.torrolix.vitalis.R
import fr.torrolix.scanner.qrcode.fragment.QRCodeScannerFragment
import fr.torrolix.ticket.common.model.Ticket
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import logging.Logger

class TelteNixFragment : BindingFragment<TelteNixBinding>(), QRCodeScannerFragment.ScannerCallback {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TelteNixBinding = TelteNixBinding::inflate

    private val ticket: Ticket by lazy { requireArguments().getParcelable<Ticket>("ticket")!! }
    private var scanner: QRCodeScannerFragment? = null
    private var validating = false
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scannerFragment = QRCodeScannerFragment.newInstance(renderBarcode = true)
        scannerFragment.errorListener = this
        childFragmentManager.beginTransaction().replace(binding.flCamera.id, scannerFragment).commit()
        scanner = scannerFragment
        binding.btnBack.setOnClickListener { (activity as? ScreenView)?.refreshScreen() }
        binding.btnFlash.setOnClickListener { scanner?.toggleTorch() }
        binding.btnCodeBus.setOnClickListener { askCode() }
    }

    override fun onResult(result: String) {
        activity?.runOnUiThread { validate(result) }
    }

    override fun onError(throwable: Throwable) {
        Logger.error(throwable)
    }

    private fun askCode() {
        val input = EditText(requireContext())
        AlertDialog.Builder(requireContext())
            .setTitle(binding.btnCodeBus.text)
            .setView(input)
            .setPositiveButton(R.string.common_button_validate) { _, _ -> validate(input.text.toString().trim()) }
            .setNegativeButton(R.string.common_button_cancel, null)
            .show()
    }

    private fun validate(code: String) {
        if (validating || code.isEmpty()) return
        validating = true
        binding.tvCode.text = code
        AppModule.provideTicketApi().activateTicketWithCode(ticket, null, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ validated ->
                TicketState.ticket = validated
                (activity as? ScreenView)?.refreshScreen()
            }, { error ->
                Logger.error(error)
                validating = false
                context?.let { Toast.makeText(it, getErrorMessage(it, error, ticket), Toast.LENGTH_LONG).show() }
            })
            .addTo(disposables)
    }

    override fun onDestroyView() {
        disposables.clear()
        scanner = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(ticket: Ticket): TelteNixFragment = TelteNixFragment().apply { arguments = Bundle().apply { putParcelable("ticket", ticket) } }
    }
}
