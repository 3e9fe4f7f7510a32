/*
 * Orders comparables in reverse natural order by swapping the arguments. reversed() returns
 * AscendingComparator.
 */
package app.util.sort

object DescendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = AscendingComparator
}
