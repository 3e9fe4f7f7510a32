/*
 * A single shared instance that stands for having no radius.
 */
package app.geometry

/**
 * No radius.
 */
class NoRadius private constructor() : RadiusBase() {
    companion object {
        /**
         * Default instance.
         */
        val DEFAULT = NoRadius()
    }
}
