/*
 * Exposes a TicketActivity subclass whose CB2D listener lives in a static field of TicketActivity,
 * so setting it affects every instance. The Companion holder and the static accessors both read
 * and write that one field. The class also defines token result codes and a per-instance cache for
 * view lookups.
 */
package fr.torrolix.mticketsdk.ui;

import android.view.View;

import androidx.annotation.Keep;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ticket4.TicketActivity;

@Keep
public final class TicketPresentationActivity extends TicketActivity {
    public static final Companion Companion = new Companion();
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    @Keep
    public enum ResultCode {
        /**
         * RESULT_OK uses -1, the same value as Android's Activity.RESULT_OK, while the error codes
         * use the 30000 range.
         */
        RESULT_OK(-1, "Token is valid."),
        ERROR_EMPTY_PARAMETER(30000, "Token is null or does not contain any data."),
        ERROR_INVALID_PARAMETER(30001, "Token is not a valid JWT token.");

        private final int code;
        private final String message;

        ResultCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public final int getCode() {
            return code;
        }

        public final String getMessage() {
            return message;
        }
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public final CB2DListener getCb2dListener() {
            return TicketActivity.cb2dListener;
        }

        /**
         * Writes a static field shared by all TicketActivity instances, so the last listener set
         * replaces any earlier one.
         */
        public final void setCb2dListener(CB2DListener listener) {
            TicketActivity.cb2dListener = listener;
        }
    }

    public static final CB2DListener getCb2dListener() {
        return Companion.getCb2dListener();
    }

    public static final void setCb2dListener(CB2DListener listener) {
        Companion.setCb2dListener(listener);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    /**
     * Checks the cache first and falls back to findViewById. Only non-null views are stored, so an
     * id that is missing is searched again on every call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> _$_findViewCache = this._$_findViewCache;
        View view = _$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view == null) {
                view = null;
            } else {
                _$_findViewCache.put(i, view);
            }
        }
        return view;
    }
}
