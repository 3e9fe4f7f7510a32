/*
 * Helpers for the tutorial screens: they read and write a tutorial's integer state through
 * TutorialPreferences, show the start bottom sheet, and build the styled balloon. Tutorials are
 * keyed by a string, and callers decide what each state value means.
 */
package app.ticket.util

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import app.checkout.flow.TutorialPreferences
import app.res.ColorResources
import app.res.FontResources
import app.res.LayoutResources
import app.res.StyleResources
import app.geometry.RadiusBase
import balloon.ArrowAlignment
import balloon.BalloonAnimationType
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.skydoves.balloon.Balloon
import resources.DrawableLoader

fun getTutorialState(context: Context, tutorial: String) : Int{
    return TutorialPreferences.getInstance(context).getTutorialState(tutorial)
}

fun setTutorialState(context: Context, tutorial: String, state: Int){
    TutorialPreferences.getInstance(context).setTutorialState(tutorial, state)
}

//region BALLOON
fun createStartBottomSheet(context: Context, onCancelListener: (dialog: DialogInterface) -> Unit): BottomSheetDialog {
    // Back presses dismiss instead of cancelling, so onCancelListener never runs for them; it runs
    // only for the dialog's other cancel paths.
    val tutorialBottomSheet = object : BottomSheetDialog(context, StyleResources.AppThemeTickets_BottomSheetDialog) {
        override fun onBackPressed() {
            this.dismiss()
        }
    }
    tutorialBottomSheet.setContentView(LayoutResources.layout_tutorial_shop_start)
    tutorialBottomSheet.setOnCancelListener(onCancelListener)
    // The sheet is already showing when it is returned.
    tutorialBottomSheet.show()
    return tutorialBottomSheet
}

fun createTutorialBalloon(context: Context, text: String, overlayShape: RadiusBase): Balloon {
    val fontTypeFace = DrawableLoader.getFont(context, FontResources.overpass_bold)
    // The bold style is applied on top of the typeface loaded from resources.
    val font = Typeface.create(fontTypeFace, Typeface.BOLD)
    // Every builder setting is fixed here; only the text and the overlay shape change between
    // calls.
    return Balloon.Builder(context)
        .T0(Int.MIN_VALUE)
        .i1(text)
        .j1(ColorResources.black)
        .k1(16f)
        .L0(ArrowAlignment.ALIGN_ANCHOR)
        .M0(16)
        .K0(0.5f)
        .d1(12)
        .Y0(6)
        .Z0(6)
        .l1(font)
        .P0(12f)
        .N0(ColorResources.white)
        .O0(BalloonAnimationType.FADE)
        .Q0(true)
        .R0(true)
        .V0(true)
        .c1(overlayShape)
        .a1(ColorResources.tutorial_background)
        .b1(6f)
        .build()
}
//endregion
