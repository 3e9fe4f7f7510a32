/*
 * Adds nothing to BaseViewAnimator; it only forwards the view and config upward.
 */
package animation;

import android.view.View;

import config.AnimationConfig;

public class SimpleViewAnimator extends BaseViewAnimator {

    public SimpleViewAnimator(View view, AnimationConfig config) {
        super(view, config);
    }
}
