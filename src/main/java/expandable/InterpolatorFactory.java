/*
 * Turns the ael_interpolator attribute value into an interpolator: the platform interpolators in
 * alphabetical order, 8 (the default) being linear; unknown values are linear too.
 */
package expandable;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class InterpolatorFactory {
    private InterpolatorFactory() {
    }

    public static TimeInterpolator createInterpolator(int id) {
        switch (id) {
            case 0: return new AccelerateDecelerateInterpolator();
            case 1: return new AccelerateInterpolator();
            case 2: return new AnticipateInterpolator();
            case 3: return new AnticipateOvershootInterpolator();
            case 4: return new BounceInterpolator();
            case 5: return new DecelerateInterpolator();
            case 6: return new FastOutLinearInInterpolator();
            case 7: return new FastOutSlowInInterpolator();
            case 9: return new LinearOutSlowInInterpolator();
            case 10: return new OvershootInterpolator();
            default: return new LinearInterpolator();
        }
    }
}
