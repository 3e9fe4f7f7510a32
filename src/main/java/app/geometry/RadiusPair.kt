package app.geometry

/**
 * Radius pair.
 */
class RadiusPair(
    /**
     * Radius pair.
     */
    val radiusPair: Pair<Float, Float>? = null,

    /**
     * Radius pair resources.
     */
    val radiusResPair: Pair<Int, Int>? = null
) : RadiusBase() {

    /**
     * Creates a new radius pair with the given values.
     */
    constructor(radiusX: Float, radiusY: Float) : this(Pair(radiusX, radiusY))
}
