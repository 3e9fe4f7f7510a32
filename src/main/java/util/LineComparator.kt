/*
 * Orders line ids the way riders read them: numeric ids by value ("2" before "10"), then the
 * others alphabetically.
 */
package util

class LineComparator : Comparator<String> {
    override fun compare(first: String, second: String): Int {
        val firstNumber = first.toIntOrNull()
        val secondNumber = second.toIntOrNull()
        return when {
            firstNumber != null && secondNumber != null -> firstNumber.compareTo(secondNumber)
            firstNumber != null -> -1
            secondNumber != null -> 1
            else -> first.compareTo(second)
        }
    }
}
