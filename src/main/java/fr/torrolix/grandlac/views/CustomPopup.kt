/*
 * A bottom list popup whose height is taken from the custom popup height dimension resource.
 */
package fr.torrolix.grandlac.views

import com.lxj.xpopup.impl.BottomListPopupView
import lk.awc_2
import app.res.DimenIds

class CustomPopup : BottomListPopupView() {

    override fun getPopupHeight() = awc_2.awc(context.resources.getDimension(DimenIds.dimen_custom_popup_height))

}
