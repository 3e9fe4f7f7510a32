package app.geometry

/**
 * Radius types.
 */
sealed class RadiusBase
