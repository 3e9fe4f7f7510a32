/*
 * Extends String with repeated replacement and trailing-slash trimming.
 */
package app.util3

fun String.replaceRecursively(match: String, replaceWith: String): String {
    var newStr = this
    do {
        // The loop repeats because replace makes one pass: "aaa" with "aa"→"a" gives "aa" and then
        // "a".
        newStr = newStr.replace(match, replaceWith)
    } while (newStr.isNotEmpty() && newStr.contains(match))
    return newStr
}

fun String.trimTrailingSlash() : String {
    return this.trimEnd('/')
}
