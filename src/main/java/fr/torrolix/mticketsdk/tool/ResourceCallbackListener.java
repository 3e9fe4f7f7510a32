/*
 * Ends the second image load of ResourceCenter.load, forwarding success to onCompleted and a
 * non-null exception to onError.
 */
package fr.torrolix.mticketsdk.tool;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

import p4.awg_2;

import q4.b_2;

public final class ResourceCallbackListener implements awg_2 {

    public final ResourceCenter.Callback callback;

    public ResourceCallbackListener(ResourceCenter.Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean awb(Object resource1, Object model1, b_2 target, y3.awb_2 dataSource, boolean isFirstResource) {
        Drawable resource = (Drawable) resource1;

        // Completion is reported without the loaded resource being used.
        this.callback.onCompleted();
        return false;
    }

    @Override
    public boolean awc(GlideException e, Object model, b_2 target, boolean isFirstResource) {
        // With a null exception nothing is forwarded.
        if (e != null) {
            this.callback.onError(e);
        }
        return false;
    }
}
