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

import com.bumptech.glide.awc_2;
import com.bumptech.glide.load.engine.GlideException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import jk.f_2;

import p4.awg_2;

import q4.b_2;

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
        f_2.awg(ctx, "ctx");
        f_2.awg(ticketToken, "ticketToken");
        f_2.awg(callback, "callback");

        JwtVerifier jwtTicketVerifier = new JwtVerifier(ctx);
        JsonElement content = jwtTicketVerifier.verify(ticketToken).content;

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
                awc_2.m(ctx).l(ticket.getAvatarUrl()).t0(new awg_2() {
                    @Override
                    public boolean awc(GlideException e, Object model, b_2 target, boolean isFirstResource) {
                        if (e != null) {
                            callback.onError(e);
                        }
                        return false;
                    }

                    @Override
                    public boolean awb(Object resource, Object model, b_2 target, y3.awb_2 dataSource, boolean isFirstResource) {
                        Drawable drawable = (Drawable) resource;

                        // The background request starts only after the avatar request succeeds, so
                        // onCompleted means both succeeded.
                        awc_2.m(ctx).l(loadedTicket.getBackgroundUrl()).t0(new ResourceCallbackListener(callback)).B0();
                        return false;
                    }
                }).B0();
            }
        } else {
            callback.onError(new Throwable("Cannot parse Ticket JWT data"));
        }
    }
}
