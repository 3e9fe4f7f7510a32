/*
 * Drawer menu row built from a ready title and drawable, a string resource and drawable resource,
 * or a title and an image URL loaded with Glide. Secondary constructors store an imageBinder that
 * bind runs after the plain title and icon, so it overrides the icon; customBinder, which callers
 * can set, runs last and can override everything. An optional DocumentNotification adds a trailing
 * status icon. Disabled rows use a separate layout and ignore taps.
 */
package ui.menu

import android.graphics.drawable.Drawable
import android.view.View
import app.ui.binding2.EndingAdsBinding
import app.util.appContext
import app.util.dpToPx
import app.util.isNotLoggedIn
import com.bumptech.glide.Glide
import fr.catp.torrolix.vitalis.R
import com.xwray.groupie.viewbinding.BindableItem

class MenuDrawerItem(
    var title: String?,
    var icon: Drawable?,
    val itemId: Int? = null,
    private val sub: Boolean = false,
    private val disabled: Boolean = false,
    private val action: (() -> Unit)? = null
) : BindableItem<EndingAdsBinding>() {
    /**
     * Here disabled defaults to true, unlike in the primary constructor.
     */
    constructor(
        titleRes: Int?,
        drawableRes: Int,
        sub: Boolean = false,
        disabled: Boolean = true,
        action: (() -> Unit)? = null
    ) : this(titleRes?.let { appContext.getString(it) }, null, null, sub, disabled, action) {
        // This is assigned in the constructor body, which runs after the property initializers, so
        // the null initializer never overwrites it.
        imageBinder = { binding, _ ->
            binding.lottieAnimation.setImageResource(drawableRes)
        }
    }

    constructor(title: String?, url: String?, sub: Boolean = false, action: (() -> Unit)? = null): this(title, null, null, sub, false, action) {
        imageBinder = { binding, _ ->
            binding.lottieAnimation.imageTintList = null
            Glide.with(binding.root.context)
                    .load(url)
                    .into(binding.lottieAnimation)
        }
    }

    constructor(titleRes: Int?, drawableRes: Int, iDocumentNotification: DocumentNotification, sub: Boolean, action: (() -> Unit)?) :
            this(titleRes, drawableRes, sub, isNotLoggedIn(true), action) {
        documentNotification = iDocumentNotification
    }

    override fun getLayout(): Int = if (disabled) R.layout.item_menu_drawer_disabled else R.layout.item_menu_drawer

    private var documentNotification: DocumentNotification? = null
    private var imageBinder: ((EndingAdsBinding, Int) -> Unit)? = null
    var customBinder: ((EndingAdsBinding, Int) -> Unit)? = null

    override fun bind(viewBinding: EndingAdsBinding, position: Int) {
        if (sub) {
            // Sub-items are indented by 48 dp, converted to pixels, as left padding only.
            viewBinding.root.setPadding(appContext.dpToPx(48F), 0, 0, 0)
        } else {
            viewBinding.root.setPadding(0, 0, 0, 0)
        }
        title?.let(viewBinding.label::setText)
        icon?.let(viewBinding.lottieAnimation::setImageDrawable)
        // A notification whose getIconRes returns -1 hides the trailing image, the same as having
        // no notification.
        documentNotification.run notification@{
            if (this@notification == null) {
                viewBinding.endingImage.visibility = View.GONE
            } else {
                if (getIconRes() != -1) {
                    viewBinding.endingImage.visibility = View.VISIBLE
                    viewBinding.endingImage.setImageResource(getIconRes())
                } else viewBinding.endingImage.visibility = View.GONE
            }
        }
        viewBinding.root.setOnClickListener(::onItemClick)
        imageBinder?.invoke(viewBinding, position)
        customBinder?.invoke(viewBinding, position)
    }

    private fun onItemClick(view: View) {
        if (!disabled) {
            action?.invoke()
        }
    }

    override fun initializeViewBinding(view: View): EndingAdsBinding {
        return EndingAdsBinding.bind(view)
    }
}
