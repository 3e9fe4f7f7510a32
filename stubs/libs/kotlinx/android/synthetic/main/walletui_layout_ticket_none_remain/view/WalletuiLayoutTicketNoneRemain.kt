// Stand-in for the Kotlin Android Extensions view accessors of layout walletui_layout_ticket_none_remain (the plugin is not served).
package kotlinx.android.synthetic.main.walletui_layout_ticket_none_remain.view

import android.view.View
import de.hdodenhof.circleimageview.CircleImageView
import fr.catp.torrolix.vitalis.R

val View.iv_wallet_empty: CircleImageView get() = findViewById(R.id.iv_wallet_empty)
