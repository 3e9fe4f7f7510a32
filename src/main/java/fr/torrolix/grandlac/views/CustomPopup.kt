/*
 * A bottom list popup whose height is taken from the custom popup height dimension resource.
 */
package fr.torrolix.grandlac.views

import com.lxj.xpopup.impl.BottomListPopupView
import android.content.Context
import kotlin.math.roundToInt
import app.res.DimenIds

class CustomPopup(context: Context) : BottomListPopupView(context) {

    override fun getPopupHeight() = context.resources.getDimension(DimenIds.dimen_custom_popup_height).roundToInt()

}
