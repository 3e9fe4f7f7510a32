/*
 * UserAddress is a Gson-mapped postal address, and all of its fields are nullable strings.
 */
package fr.torrolix.ticket.common.model

import com.google.gson.annotations.SerializedName

/**
 * The no-argument primary constructor lets Gson create an instance and then set the fields by key.
 */
class UserAddress() {
    @SerializedName("addressCity")
    var addressCity: String? = null

    @SerializedName("addressPostalCode")
    var addressPostalCode: String? = null

    @SerializedName("addressRoute")
    var addressRoute: String? = null

    @SerializedName("addressState")
    private var addressState: String? = null

    @SerializedName("addressStreetNumber")
    var addressStreetNumber: String? = null

    /**
     * This fills four fields from the arguments and leaves addressState null.
     */
    constructor(city: String?, postalCode: String?, street: String?, streetNumber: String?) : this() {
        this.addressCity = city
        this.addressPostalCode = postalCode
        this.addressRoute = street
        this.addressStreetNumber = streetNumber
    }



    fun isValid() : Boolean {
        return true
    }
}
