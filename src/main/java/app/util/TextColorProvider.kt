/*
 * Function object that supplies getDefaultContrastColor; lazyTextColor uses it as its initializer.
 */
package app.util

object TextColorProvider : () -> Int {
    override fun invoke(): Int {
        return getDefaultContrastColor()
    }
}
