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
import com.skydoves.balloon.overlay.BalloonOverlayShape as RadiusBase
import com.skydoves.balloon.ArrowPositionRules as ArrowAlignment
import com.skydoves.balloon.BalloonAnimation as BalloonAnimationType
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.skydoves.balloon.Balloon
import androidx.core.content.res.ResourcesCompat as DrawableLoader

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
        .setHeight(Int.MIN_VALUE)
        .setText(text)
        .setTextColorResource(ColorResources.black)
        .setTextSize(16f)
        .setArrowPositionRules(ArrowAlignment.ALIGN_ANCHOR)
        .setArrowSize(16)
        .setArrowPosition(0.5f)
        .setPadding(12)
        .setMarginLeft(6)
        .setMarginRight(6)
        .setTextTypeface(font)
        .setCornerRadius(12f)
        .setBackgroundColorResource(ColorResources.white)
        .setBalloonAnimation(BalloonAnimationType.FADE)
        .setDismissWhenClicked(true)
        .setDismissWhenTouchOutside(true)
        .setIsVisibleOverlay(true)
        .setOverlayShape(overlayShape)
        .setOverlayColorResource(ColorResources.tutorial_background)
        .setOverlayPadding(6f)
        .build()
}
//endregion
