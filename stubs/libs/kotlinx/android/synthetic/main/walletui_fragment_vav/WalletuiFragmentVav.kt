// Stand-in for the Kotlin Android Extensions accessors of layout walletui_fragment_vav (the plugin is not served).
package kotlinx.android.synthetic.main.walletui_fragment_vav

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import fr.catp.torrolix.vitalis.R

val Fragment.rv_in_use_tickets: RecyclerView get() = requireView().findViewById(R.id.rv_in_use_tickets)
val Fragment.rv_expired_tickets: RecyclerView get() = requireView().findViewById(R.id.rv_expired_tickets)
