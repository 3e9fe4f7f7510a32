package app.geometry

/**
 * Fixed radius.
 */
class FixedRadius : RadiusBase() {
    /**
     * Radius.
     */
    var radius: Float? = null

    /**
     * Radius resource.
     */
    var radiusRes: Int? = null
}
