/*
 * Contract for a counter whose current value can be stored and read per tag.
 */
package app.api2

interface TagCounter {
    /**
     * Stores the current count under this tag
     */
    fun recordTag(tagId: String)
    fun getTagCount(tagId: String): Long
    fun getCount(): Long
    fun setTagCount(tagId: String, count: Long)
}
