/*
 * Wraps the single theme object found under the "theme" key.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

data class ThemeResponse(

    @SerializedName("theme")
    var theme: Theme

)
