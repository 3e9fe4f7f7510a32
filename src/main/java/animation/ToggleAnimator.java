/*
 * Adds one public enabled flag, starting false, to the base view and config holder.
 */
package animation;

import android.view.View;

import config.AnimationConfig;

public class ToggleAnimator extends BaseViewAnimator {

    public boolean enabled = false;

    public ToggleAnimator(View view, AnimationConfig config) {
        super(view, config);
    }
}
