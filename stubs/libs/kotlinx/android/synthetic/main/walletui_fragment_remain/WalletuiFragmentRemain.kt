// Stand-in for the Kotlin Android Extensions accessors of layout walletui_fragment_remain (the plugin is not served).
package kotlinx.android.synthetic.main.walletui_fragment_remain

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import fr.catp.torrolix.vitalis.R

val Fragment.rv_ticket_remain: RecyclerView get() = requireView().findViewById(R.id.rv_ticket_remain)
