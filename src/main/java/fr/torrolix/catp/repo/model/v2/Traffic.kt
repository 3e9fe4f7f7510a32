/*
 * Holds one traffic notice as Gson reads it: each SerializedName key maps a JSON field onto a
 * private nullable property, and a key missing from the payload leaves its property null. Only id,
 * title, content and lines can be read from outside. The other fields are used only by equals,
 * hashCode and toString. Equality and hashing cover the same seventeen fields, and through the
 * lines list they also rely on TrafficLine's equals and hashCode.
 */
package fr.torrolix.catp.repo.model.v2

import com.google.gson.annotations.SerializedName

class Traffic {
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("content")
    private var content: String? = null

    /**
     * displayStart, displayEnd, startingAt and endingAt are Ints, while rangeStart, rangeEnd,
     * createdAt and updatedAt stay Strings; nothing in this class parses or compares either kind.
     */
    @SerializedName("display_start")
    private var displayStart: Int? = null

    @SerializedName("display_end")
    private var displayEnd: Int? = null

    @SerializedName("starting_at")
    private var startingAt: Int? = null

    @SerializedName("ending_at")
    private var endingAt: Int? = null

    @SerializedName("range_start")
    private var rangeStart: String? = null

    @SerializedName("range_end")
    private var rangeEnd: String? = null

    @SerializedName("timezone")
    private var timezone: String? = null

    @SerializedName("link")
    private var link: String? = null

    /**
     * lineIds and lines come from separate JSON keys and are never checked against each other
     * here.
     */
    @SerializedName("line_ids")
    private var lineIds: List<String>? = null

    @SerializedName("lines")
    private var lines: List<TrafficLine>? = null

    @SerializedName("created_at")
    private var createdAt: String? = null

    @SerializedName("updated_at")
    private var updatedAt: String? = null

    @SerializedName("info_id")
    private var infoId: Int? = null

    @SerializedName("network_id")
    private var networkId: Int? = null

    fun getId(): String? {
        return id
    }

    fun getTitle(): String? {
        return title
    }

    fun getContent(): String? {
        return content
    }

    fun getLines(): List<TrafficLine>? {
        return lines
    }

    /**
     * Every field counts, so two notices with the same id but, say, a changed title are unequal;
     * the lists are compared element by element with TrafficLine.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Traffic) return false

        if (id != other.id) return false
        if (content != other.content) return false
        if (createdAt != other.createdAt) return false
        if (displayEnd != other.displayEnd) return false
        if (displayStart != other.displayStart) return false
        if (endingAt != other.endingAt) return false
        if (infoId != other.infoId) return false
        if (lineIds != other.lineIds) return false
        if (lines != other.lines) return false
        if (link != other.link) return false
        if (networkId != other.networkId) return false
        if (rangeEnd != other.rangeEnd) return false
        if (rangeStart != other.rangeStart) return false
        if (startingAt != other.startingAt) return false
        if (timezone != other.timezone) return false
        if (title != other.title) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * Hashes exactly the fields equals compares, so equal notices get equal hashes. Kotlin's
     * nullable hashCode gives 0 for null, so with id null the next step is 31 * 0 +
     * content.hashCode(). Hashing lines calls TrafficLine.hashCode on each element.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + displayEnd.hashCode()
        result = 31 * result + displayStart.hashCode()
        result = 31 * result + endingAt.hashCode()
        result = 31 * result + infoId.hashCode()
        result = 31 * result + lineIds.hashCode()
        result = 31 * result + lines.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + networkId.hashCode()
        result = 31 * result + rangeEnd.hashCode()
        result = 31 * result + rangeStart.hashCode()
        result = 31 * result + startingAt.hashCode()
        result = 31 * result + timezone.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    /**
     * Prints every field, including the ones with no getter, and shows a null field as the text
     * null.
     */
    override fun toString(): String {
        return """Traffic(id=$id, content=$content, createdAt=$createdAt, displayEnd=$displayEnd, displayStart=$displayStart, endingAt=$endingAt, infoId=$infoId, lineIds=$lineIds, lines=$lines, link=$link, networkId=$networkId, rangeEnd=$rangeEnd, rangeStart=$rangeStart, startingAt=$startingAt, timezone=$timezone, title=$title, updatedAt=$updatedAt)"""
    }
}
