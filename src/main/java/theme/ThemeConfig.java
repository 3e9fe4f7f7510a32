/*
 * Theme values of the popups: the translucent black their background dims to.
 */
package theme;

public final class ThemeConfig {
    private static final int ANIMATION_COLOR = 0x7F000000;

    private ThemeConfig() {
    }

    public static int getAnimationColor() {
        return ANIMATION_COLOR;
    }
}
