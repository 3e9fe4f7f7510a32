/*
 * An Animation subclass with no overrides, so it inherits Animation's behaviour unchanged.
 */
package app.animation

import android.view.animation.Animation

class FadeAnimation : Animation()
