/*
 * Colors badges and text, picks contrasting foreground colors, adjusts margins and gradient
 * backgrounds, and sets up the toolbar. applyTextColor gets a black-or-white text color from a
 * background's luminance via getContrastTextColor and caches it by color string.
 * pickMoreContrasting and its callers choose between white and black by comparing androidx.core.graphics.ColorUtils.awd
 * scores. setupToolbar fills the department views from LocalStorage and routes clicks to openHome.
 */
package app.util

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import fr.torrolix.catp.ui.home.HomeActivity
import fr.catp.torrolix.vitalis.R

/**
 * Keyed by the exact string given, so "#FF0000" and "#ff0000" are computed and stored separately.
 */
val colorCache = mutableMapOf<String, Int>()
/**
 * Initialized once, on first access, from TextColorProvider.
 */
private val lazyTextColor = lazy(TextColorProvider)


fun TextView.applyTextColor(colorCode: String?) {
    colorCode ?: return
    // The background is parsed and applied on both paths; only the text color comes from the cache
    // when present.
    if (colorCache[colorCode] != null) {
        try {
            // On colore le badge
            val backgroundColor = Color.parseColor(colorCode)
            androidx.core.view.ViewCompat.setBackgroundTintList(
                this,
                ColorStateList.valueOf(backgroundColor)
            )

            // On gère la couleur du texte en fonction du background
            setTextColor(colorCache[colorCode]!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        try {
            // On colore le badge
            val backgroundColor = Color.parseColor(colorCode)
            androidx.core.view.ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(backgroundColor))

            // On gère la couleur du texte en fonction du background
            val formatedColorCode = String.format("#%06X", 0xFFFFFF and backgroundColor)
            val textColor = getContrastTextColor(formatedColorCode)
            colorCache[colorCode] = textColor
            setTextColor(textColor)
        } catch (e: Exception) {
            // A code that Color.parseColor rejects leaves the view as it was and caches nothing.
            e.printStackTrace()
        }
    }
}

fun getContrastTextColor(colorCode: String): Int{
    // Based on CIE XYZ
    val trimmedColorCode = colorCode.substring(1)
    val r = trimmedColorCode.toInt(16) shr 16 and 0xFF
    val g = trimmedColorCode.toInt(16) shr 8 and 0xFF
    val b = trimmedColorCode.toInt(16) shr 0 and 0xFF
    // l ranges from 0 to 255. For example, #FFFF00 gives 54.2 + 182.4 = 236.6, which is above 179,
    // so black; any l that truncates to 179 or less yields white.
    val l = 0.2126 * r + 0.7152 * g + 0.0722 * b

    return if (l.toInt() <= 179) {
        Color.parseColor("#ffffff")
    } else {
        Color.parseColor("#000000")
    }
}

/**
 * Returns whichever of `color1` and `color2` contrasts more with `backgroundColor`,
 * `color2` when both contrast equally.
 *
 * @param backgroundColor The color in the background
 * @param color1          The first candidate color
 * @param color2          The second candidate color
 * @return                The more contrasting color with `backgroundColor`
 */
fun pickMoreContrasting(@ColorInt backgroundColor: Int, @ColorInt color1: Int, @ColorInt color2: Int): Int {
    return if (androidx.core.graphics.ColorUtils.calculateContrast(backgroundColor, color1) > androidx.core.graphics.ColorUtils.calculateContrast(backgroundColor, color2)) color1 else color2
}

fun getDefaultContrastColor(): Int {
    // Resolves R.color.scoop_c3 through androidx.core.content.ContextCompat.awe against appContext, then picks white or black
    // for it.
    return getContrastColor(androidx.core.content.ContextCompat.getColor(appContext, R.color.scoop_c3))
}

fun getContrastColor(@ColorInt color: Int): Int {
    val white = androidx.core.content.ContextCompat.getColor(appContext, R.color.white)
    val colorBlack = androidx.core.content.ContextCompat.getColor(appContext, R.color.black)

    // Black is color2, so it wins when both score equally.
    return pickMoreContrasting(color, white, colorBlack)
}

/**
 * Change the margin of a [View]. Do not change the value if it's null.
 */
fun View.setMargins(
    start: Int?,
    top: Int?,
    end: Int?,
    bottom: Int?
) {
    // With null or non-margin layout params nothing changes. start and end map to the left and
    // right margins regardless of layout direction.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        val startMargin = start ?: marginLayoutParams.leftMargin
        val topMargin = top ?: marginLayoutParams.topMargin
        val endMargin = end ?: marginLayoutParams.rightMargin
        val bottomMargin = bottom ?: marginLayoutParams.bottomMargin
        marginLayoutParams.setMargins(startMargin, topMargin, endMargin, bottomMargin)
        // Margins set on existing params take effect only after a new layout pass.
        requestLayout()
    }
}

fun setupToolbar(
    activity: AppCompatActivity,
    toolbar: Toolbar,
    hideTarget: ImageView? = null,
    showTarget: View? = null,
    labelView: TextView? = null,
    mapIcon: ImageView? = null,
    departmentIcon: ImageView? = null,
    clickActivity: AppCompatActivity? = null
) {
    toolbar.run {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // The department branch runs only when all five views are given. The click listeners below
        // are set even when the map is disabled.
        if (hideTarget != null && showTarget != null && labelView != null && mapIcon != null && departmentIcon != null) {
            if (AppConfiguration.isBackendConfigured && LocalStorage.department.isMapEnabled) {
                showTarget.show()
                hideTarget.hide()
                labelView.text = LocalStorage.department.name
                // Looked up by name, so a missing selector_map_full drawable yields id 0.
                val selectorFullDrawableResource =
                    activity.resources.getIdentifier(
                        "selector_map_full", "drawable",
                        activity.packageName
                    )
                mapIcon.setImageDrawable(
                    androidx.core.content.res.ResourcesCompat.getDrawable(activity.resources, selectorFullDrawableResource, null)
                )
                departmentIcon.setImageDrawable(
                    androidx.core.content.res.ResourcesCompat.getDrawable(
                        activity.resources,
                        LocalStorage.department.getLogoRes(activity),
                        null
                    )
                )
            }
            mapIcon.setOnClickListener {
                openHome(clickActivity, it)
            }
            labelView.setOnClickListener {
                openHome(clickActivity, it)
            }
        }
    }
}

private fun openHome(clickActivity: AppCompatActivity?, view: View) {
    clickActivity?.run {
        val mapIntent = Intent(clickActivity, HomeActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and finishes the
            // activities above it, instead of stacking a new one. A null clickActivity makes this
            // a no-op.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        mapIntent.startActivity(this)
    }
}

fun View.setGradientColor(colorCode: Int) {
    this.background.let {
        // A null or non-gradient background is left unchanged.
        if (it is GradientDrawable) {
            it.setColor(colorCode)
        }
    }
}
