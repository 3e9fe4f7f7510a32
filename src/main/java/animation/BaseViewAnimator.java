/*
 * Base holder for a View and its AnimationConfig; both public fields stay null when the
 * no-argument constructor is used.
 */
package animation;

import android.view.View;

import config.AnimationConfig;

public abstract class BaseViewAnimator {

    public View view;
    public AnimationConfig config;

    public BaseViewAnimator() {

    }

    public BaseViewAnimator(View view, AnimationConfig config) {
        this.view = view;
        this.config = config;
    }
}
