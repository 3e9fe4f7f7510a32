/*
 * Lists the two fade modes: no fade, or a fade.
 */
package app.geometry

/**
 * Fade modes.
 */
enum class FadeMode {
    NONE,
    FADE
}
