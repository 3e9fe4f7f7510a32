/*
 * Logs the outcome of an image preload: failures with the exception, and successes with the URL
 * and the drawable's intrinsic size.
 */
package app.ticket5

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import logging.Logger

/**
 * Used as a RequestListener to preload images in cache
 */
internal class GlidePreloadListener(private val url: String) : RequestListener<Drawable> {

	/**
	 * Returning false leaves Glide's default failure handling in place, so the target is still
	 * notified.
	 */
	override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
		Logger.error("Glide preload error: $e")
		return false
	}

	/**
	 * Returning false lets Glide deliver the loaded resource to the target as usual.
	 */
	override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
		Logger.info("Glide preload success for $url (${resource?.intrinsicWidth} x ${resource?.intrinsicHeight})")
		return false
	}
}
