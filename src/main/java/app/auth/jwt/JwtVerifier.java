/*
 * Verifies a compact JWT string in two stages and reports the outcome as a JwtResult value. verify
 * first splits the token on dots. It requires three segments: the first two must decode to JSON,
 * and the third must decode. A failure at this stage returns a result carrying the error. It then
 * checks the signature with the jjwt parser, using two RSA public keys. Each key is loaded and
 * decoded from the Context the first time it is read, then reused. An expired but correctly signed
 * token counts as signature-valid with the expiry flag set.
 */
package app.auth.jwt;

import android.content.Context;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.JwtParserBuilder;
import io.jsonwebtoken.Jwts;

import java.nio.charset.Charset;
import java.security.interfaces.RSAPublicKey;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import security.Base64Decoder;
import security.JwtDecoder;
import security.KeyProvider;

import resources.KeyConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import logging.Logger;

/**
 * @noinspection ConstantConditions
 */
public final class JwtVerifier {

    /**
     * Held for the key loaders, which read key material through it when a Lazy value is first
     * read.
     */
    public final Context context;

    /**
     * Neither key is loaded in the constructor. preprodKey is read on every verify that passes the
     * format check; productionKey is read only when the preprod check fails with something other
     * than expiry.
     */
    public final Lazy preprodKey;
    public final Lazy productionKey;

    public JwtVerifier(Context ctx) {
        this.context = ctx;
        this.preprodKey = LazyKt.lazy(new Function0() {

            @Override
            public Object invoke() {
                try {
                    // Any failure while loading or decoding is rethrown unchanged and surfaces
                    // from getValue inside verify. There, an Exception from the preprod key lands
                    // in the catch that falls back to the production key.
                    return JwtDecoder.instance.decode(KeyProvider.instance.loadKey(context, KeyConfig.td__public_key_preprod));
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }
        });
        this.productionKey = LazyKt.lazy(new Function0() {

            @Override
            public Object invoke() {
                try {
                    return JwtDecoder.instance.decode(KeyProvider.instance.loadKey(context, KeyConfig.td__public_key_production));
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }
        });
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as is. The
        // declared RuntimeException return only lets callers write throw rethrow(...) so the
        // compiler sees the branch end.
        throw (T) thrown;
    }

    // Checks the token's format, then its signature against the preprod key and, failing that, the production key
    public final JwtResult verify(String jwt) {
        final Base64Decoder.UrlSafe decoder;
        final Charset charset;
        final JsonElement payload;
        // Kotlin split with limit 0 keeps every piece, so "a.b" yields 2 parts and "a.b.c.d"
        // yields 4. Both are rejected, as is a string with no dot, which yields 1.
        final List parts = StringsKt.split(jwt, new String[]{"."}, false, 0);
        if (parts.size() != 3) {
            // Mask 6 sets bits 2 and 4, forcing isJwtExpired and payload to null while keeping
            // signatureValid false and the error.
            return new JwtResult(false, null, null, new Throwable("bad format JWT!!"), 6);
        }
        try {
            decoder = Base64Decoder.instance;
            charset = Charsets.UTF_8;
            // The payload segment is decoded as UTF-8 text and parsed as JSON. This element is
            // returned in every later result, whatever the signature outcome.
            payload = JsonParser.parseString(new String(decoder.decode((String) parts.get(1)), charset));
            // The header and signature are only checked to decode, and the header to parse. Their
            // results are discarded, so any exception here means a malformed token.
            JsonParser.parseString(new String(decoder.decode((String) parts.get(0)), charset));
            decoder.decode((String) parts.get(2));
        } catch (Exception e) {
            Logger.instance.warn(e);
            return new JwtResult(false, null, null, e, 6);
        }
        try {
            // parseClaimsJws verifies the signature and, once it is valid, the standard time
            // claims. A normal return means the preprod key signed the token and it has not
            // expired.
            Jwts.parserBuilder().setSigningKey((RSAPublicKey) preprodKey.getValue()).build().parseClaimsJws(jwt);
            return new JwtResult(true, false, payload, null, 8);
        } catch (ExpiredJwtException e) {
            Logger.instance.info(e);
            return new JwtResult(true, true, payload, null, 8);
        } catch (Exception e) {
            Logger.instance.error(e);
            try {
                JwtParserBuilder parser = Jwts.parserBuilder().setSigningKey((RSAPublicKey) productionKey.getValue());
                parser.build().parseClaimsJws(jwt);
                return new JwtResult(true, false, payload, null, 8);
            } catch (ExpiredJwtException e1) {
                Logger.instance.info(e1);
                return new JwtResult(true, true, payload, null, 8);
            } catch (Exception e1) {
                Logger.instance.error(e1);
                // Both keys rejected the token, so signatureValid and isJwtExpired are false, but
                // the parsed payload is still returned and mask 8 clears the error.
                return new JwtResult(false, false, payload, null, 8);
            }
        }
    }

    /**
     * Immutable outcome of verify, compared, hashed and printed by field value.
     */
    public static final class JwtResult {
        public final boolean signatureValid;
        public final Boolean isJwtExpired;
        public final JsonElement payload;
        public final Throwable error;

        public JwtResult(boolean isSignatureValid, Boolean isJwtExpired,
                         JsonElement payload, Throwable error) {
            this.signatureValid = isSignatureValid;
            this.isJwtExpired = isJwtExpired;
            this.payload = payload;
            this.error = error;
        }

        /**
         * The bit mask picks defaults: bit 1 forces signatureValid false, bit 2 isJwtExpired null,
         * bit 4 payload null and bit 8 error null. For example, mask 8 keeps the first three
         * arguments and drops the error.
         */
        public JwtResult(boolean z, Boolean bool, JsonElement jsonElement, Throwable th, int i) {
            this(
                    (i & 1) != 0 ? false : z,
                    (i & 2) != 0 ? null : bool,
                    (i & 4) != 0 ? null : jsonElement,
                    (i & 8) != 0 ? null : th);
        }

        public JwtResult() {
            // Mask 15 sets all four bits, so every field takes its default: false, null, null,
            // null.
            this(false, null, null, null, 15);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof JwtResult)) return false;
            JwtResult other = (JwtResult) o;
            return signatureValid == other.signatureValid &&
                    Intrinsics.areEqual(isJwtExpired, other.isJwtExpired) &&
                    Intrinsics.areEqual(payload, other.payload) &&
                    Intrinsics.areEqual(error, other.error);
        }

        @Override
        public int hashCode() {
            // Combines the four fields in declaration order with multiplier 31, using 0 for null,
            // so instances equal under equals hash equally.
            int result = (signatureValid ? 1 : 0);
            result = 31 * result + (isJwtExpired == null ? 0 : isJwtExpired.hashCode());
            result = 31 * result + (payload == null ? 0 : payload.hashCode());
            result = 31 * result + (error == null ? 0 : error.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "JwtResult(isSignatureValid=" + signatureValid +
                    ", isJwtExpired=" + isJwtExpired +
                    ", payload=" + payload +
                    ", error=" + error + ")";
        }
    }

    /**
     * Holds a signature flag and payload like JwtResult, but no expiry flag or error. verify never
     * creates one.
     */
    public static final class HmacResult {
        public final boolean signatureValid;
        public final JsonElement payload;

        public HmacResult(boolean isSignatureValid, JsonElement payload) {
            this.signatureValid = isSignatureValid;
            this.payload = payload;
        }

        public HmacResult(boolean z, JsonElement jsonElement, int i) {
            this((i & 1) != 0 ? false : z, null);
        }

        public HmacResult() {
            // Mask 3 yields signatureValid false and a null payload.
            this(false, null, 3);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HmacResult)) return false;
            HmacResult other = (HmacResult) o;
            return signatureValid == other.signatureValid && Intrinsics.areEqual(payload, other.payload);
        }

        @Override
        public int hashCode() {
            int result = (signatureValid ? 1 : 0);
            result = 31 * result + (payload == null ? 0 : payload.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "HmacResult(isSignatureValid=" + signatureValid + ", payload=" + payload + ")";
        }
    }
}
