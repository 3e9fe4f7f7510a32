/*
 * Verifies a ticket token, parses its content into TicketData and, when both image URLs are
 * present, loads them one after the other, reporting through a two-method callback. Three failures
 * end in onError: unparsable content, a missing URL, or a load error with a non-null exception.
 * onCompleted is reached only through ResourceCallbackListener after the second load.
 */
package fr.torrolix.mticketsdk.tool;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import app.auth.jwt.JwtVerifier;

import ticket.TicketData;

import logging.Logger;

@Keep
public final class ResourceCenter {

    public static final ResourceCenter INSTANCE = new ResourceCenter();

    private ResourceCenter() {
    }

    @Keep
    public interface Callback {
        void onCompleted();

        void onError(@NonNull Throwable error);
    }

    /**
     * Runs on the caller's thread up to the first load request, and the callbacks arrive later
     * from the loads. Null content and a Gson failure both leave the ticket null and end in the
     * same parse error.
     */
    public static final void load(final Context ctx, @NonNull final String ticketToken, @NonNull final Callback callback) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(ticketToken, "ticketToken");
        Intrinsics.checkNotNullParameter(callback, "callback");

        JwtVerifier jwtTicketVerifier = new JwtVerifier(ctx);
        JsonElement content = jwtTicketVerifier.verify(ticketToken).payload;

        TicketData ticket = null;

        if (content != null) {
            try {
                // Parse exceptions are logged and swallowed here; the null ticket is reported
                // below.
                ticket = new Gson().fromJson(content, TicketData.class);
            } catch (Exception e) {
                Logger.INSTANCE.error(e);
            }
        }

        if (ticket != null) {

            String avatarUrl = ticket.getAvatarUrl();
            String bgUrl = ticket.getBackgroundUrl();

            // Both URLs are needed before any load starts, so a missing one fails the whole call.
            if (avatarUrl == null || bgUrl == null) {
                callback.onError(new Throwable("Null avatar/background url"));
            } else {
                final TicketData loadedTicket = ticket;
                // Loads the avatar first, then the background; the callback completes after both
                Glide.with(ctx).load(ticket.getAvatarUrl()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (e != null) {
                            callback.onError(e);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        Drawable drawable = (Drawable) resource;

                        // The background request starts only after the avatar request succeeds, so
                        // onCompleted means both succeeded.
                        Glide.with(ctx).load(loadedTicket.getBackgroundUrl()).listener(new ResourceCallbackListener(callback)).preload();
                        return false;
                    }
                }).preload();
            }
        } else {
            callback.onError(new Throwable("Cannot parse Ticket JWT data"));
        }
    }
}
