/*
 * Holds a theme's external_apps list, which Gson fills from JSON.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

data class Theme(

    @SerializedName("external_apps")
    var externalApp: List<ExternalApp>? = null

)
