/*
 * Decides whether a validation token is past its end time: it verifies the token, parses its
 * content as EValidation and compares the parsed end timestamp with the current time.
 */
package fr.torrolix.mticketsdk.tool;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import fr.torrolix.signedticket.entities.EValidation;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import app.auth.jwt.JwtVerifier;

import validation.DateParser;

import logging.Logger;

@Keep
public final class TokenValidator {

    public static final TokenValidator INSTANCE = new TokenValidator();

    private TokenValidator() {
    }

    /**
     * Returns true only for a non-null parsed end date strictly before now; a token without
     * content returns false, and so does a null date.
     */
    public final boolean hasExpired(final Context ctx, @NonNull final String validationToken) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(validationToken, "validationToken");

        Intrinsics.checkNotNullParameter(validationToken, "<this>");
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        JwtVerifier jwtTicketVerifier = new JwtVerifier(ctx);
        JsonElement content = jwtTicketVerifier.verify(validationToken).payload;

        if (content != null) {

            EValidation eValidation = null;
            if (content != null) {
                try {
                    eValidation = new Gson().fromJson(content, EValidation.class);
                } catch (Exception e) {
                    // Parse failures are logged and leave eValidation null, so null is passed to
                    // the date parser.
                    Logger.INSTANCE.error(e);
                }
            }

            Date expirationDate = DateParser.toDate(eValidation != null ? eValidation.getEndValidationTimestamp() : null);
            if (expirationDate != null && expirationDate.before(new Date())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
