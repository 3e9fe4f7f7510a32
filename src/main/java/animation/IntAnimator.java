/*
 * Extends the view and config holder with an IntEvaluator, public current and target float values
 * starting at zero, and a started flag that starts false.
 */
package animation;

import android.animation.IntEvaluator;
import android.view.View;

import config.AnimationConfig;

public class IntAnimator extends BaseViewAnimator {

    public IntEvaluator evaluator = new IntEvaluator();
    public float currentValue = 0F;
    public float targetValue = 0F;
    public boolean started = false;

    public IntAnimator(View view, AnimationConfig config) {
        super(view, config);
    }
}
