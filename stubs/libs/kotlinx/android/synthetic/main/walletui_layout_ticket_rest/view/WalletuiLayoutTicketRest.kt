// Stand-in for the Kotlin Android Extensions view accessors of layout walletui_layout_ticket_rest (the plugin is not served).
package kotlinx.android.synthetic.main.walletui_layout_ticket_rest.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import fr.catp.torrolix.vitalis.R

val View.btn_validate: Button get() = findViewById(R.id.btn_validate)
val View.group_od: Group get() = findViewById(R.id.group_od)
val View.layout_without_date: View get() = findViewById(R.id.layout_without_date)
val View.talkback_desc: View get() = findViewById(R.id.talkback_desc)
val View.tv_date_end: TextView get() = findViewById(R.id.tv_date_end)
val View.tv_date_start: TextView get() = findViewById(R.id.tv_date_start)
val View.tv_info: TextView get() = findViewById(R.id.tv_info)
val View.tv_number_tickets: TextView get() = findViewById(R.id.tv_number_tickets)
val View.tv_od_end: TextView get() = findViewById(R.id.tv_od_end)
val View.tv_od_start: TextView get() = findViewById(R.id.tv_od_start)
val View.tv_ticket_name: TextView get() = findViewById(R.id.tv_ticket_name)
val View.tv_time_end: TextView get() = findViewById(R.id.tv_time_end)
val View.tv_time_start: TextView get() = findViewById(R.id.tv_time_start)
val View.tv_validity_period: TextView get() = findViewById(R.id.tv_validity_period)
