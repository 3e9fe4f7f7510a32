/*
 * Adds a Gson JsonArray extension that copies each element, read as a byte, into a ByteArray of
 * the same length.
 */
package app.barcode

import com.google.gson.JsonArray

val escapeSequences = listOf("\\n", "\\\"", "\\u", "\t")

fun JsonArray.toByteArray(): ByteArray {
    val byteArray = ByteArray(this.size())
    var index = 0

    while (index < this.size()) {
        byteArray[index] = this[index].asByte
        index++
    }

    return byteArray
}
