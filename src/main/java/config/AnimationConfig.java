/*
 * How a popup view animates; the view animators of package animation carry it along with their view.
 */
package config;

public final class AnimationConfig {
}
