/*
 * Pairs each date kind with its restParam string, "arrival" or "departure".
 */
package app.model2

enum class DateType(val restParam: String) {
    ARRIVAL("arrival"),
    DEPARTURE("departure");
}
