/*
 * Declares a top-level list holding one label string.
 */
package stops

val aroundLabelStops = listOf("around_label_stop")
