/*
 * A single shared instance, AUTO, is the only way to get one.
 */
package app.geometry

/**
 * Automatic radius.
 */
class AutoRadius private constructor() : RadiusBase() {
    companion object {
        /**
         * Auto instance.
         */
        val AUTO = AutoRadius()
    }
}
