/*
 * Blends its stored color, initially fully transparent, toward ThemeConfig's animation color by a
 * fraction: 0 gives color, 1 the theme color.
 */
package animation;

import android.animation.ArgbEvaluator;

public class ColorAnimator extends BaseViewAnimator {

    public ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    public int color = 0x00000000;
    public boolean running = false;

    public int evaluateColor(float value) {
        return (int) argbEvaluator.evaluate(value, color, theme.ThemeConfig.getAnimationColor());
    }

}
