/*
 * Kinds of trip time that a TimeSelection action can carry next to its label.
 */
package app.map

enum class TripTimeType {
    TIMING,
    DEPATURE,
    ARRIVAL,
    TIME
}
