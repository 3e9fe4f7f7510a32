/*
 * Ends the second image load of ResourceCenter.load, forwarding success to onCompleted and a
 * non-null exception to onError.
 */
package fr.torrolix.mticketsdk.tool;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public final class ResourceCallbackListener implements RequestListener<Drawable> {

    public final ResourceCenter.Callback callback;

    public ResourceCallbackListener(ResourceCenter.Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onResourceReady(Drawable resource1, Object model1, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable resource = (Drawable) resource1;

        // Completion is reported without the loaded resource being used.
        this.callback.onCompleted();
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // With a null exception nothing is forwarded.
        if (e != null) {
            this.callback.onError(e);
        }
        return false;
    }
}
