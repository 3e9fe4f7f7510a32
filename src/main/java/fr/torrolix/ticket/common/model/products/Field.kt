/*
 * Holds one form field of a shop item, plus its selectable Value entries, as Gson maps them from
 * JSON. Every property is nullable and stays null when its key is absent.
 */
package fr.torrolix.ticket.common.model.products

import com.google.gson.annotations.SerializedName

class Field {

    @SerializedName("id")
    val id: String? = null

    @SerializedName("type")
    val type: String? = null

    /**
     * Kept as the raw JSON string, not as a Boolean.
     */
    @SerializedName("mandatory")
    val mandatory: String? = null

    @SerializedName("values")
    val values: List<Value>? = null

    @SerializedName("label")
    val label : String? = null

    @SerializedName("userAttributeKey")
    private val userAttributeKey : String? = null

    @SerializedName("updatesUserAttribute")
    private val updatesUserAttribute : Boolean? = null

    @SerializedName("forDematerializedProducts")
    val forDematerializedProducts : Boolean? = null

    @SerializedName("forPhysicalProducts")
    private val forPhysicalProducts : Boolean? = null

    class Value {
        @SerializedName("id")
        val id: String? = null

        /**
         * The JSON key is values, even though the property is named value.
         */
        @SerializedName("values")
        val value: String? = null

        /**
         * Two values are equal when both id and value match, and a null matches only a null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Value) return false

            if (id != other.id) return false
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id?.hashCode() ?: 0
            result = 31 * result + (value?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Value(id=$id, value=$value)"
        }
    }

}
