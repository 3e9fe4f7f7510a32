/*
 * The control barcode of the ticket being presented: the bitmap the CB2D listener draws, with the
 * ticket code under it. Back returns to the ticket card.
 */
package app.ticket3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.res.LayoutResources
import app.res.ResourceIds
import app.ticket.profile.ProfilePresenter
import app.ticket4.TicketActivity
import app.viewmodel.AppViewModelFactories
import logging.Logger

class TicketQrFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResources.mts__fragment_ticket_qr, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = ViewModelProvider(requireActivity(), AppViewModelFactories.factory).get(ProfilePresenter::class.java)
        view.findViewById<TextView>(ResourceIds.txt_ticket_code).text = presenter.eValidation?.ticketCode
        view.findViewById<ImageButton>(ResourceIds.btn_back).setOnClickListener { requireActivity().onBackPressed() }
        // Without a listener, or when it fails, the screen shows the ticket code alone.
        try {
            TicketActivity.cb2dListener?.generateCB2D()?.let { view.findViewById<ImageView>(ResourceIds.img_qr_code).setImageBitmap(it) }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
