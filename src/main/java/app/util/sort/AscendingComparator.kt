/*
 * Orders comparables by their natural order. reversed() returns the descending singleton rather
 * than a wrapper.
 */
package app.util.sort

object AscendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = DescendingComparator
}
