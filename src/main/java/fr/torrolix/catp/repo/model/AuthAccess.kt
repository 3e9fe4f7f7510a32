/*
 * Holds a token response parsed by Gson, plus a timeStamp field with no SerializedName, from which
 * the expiry moment is computed.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

data class AuthAccess(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("token_type")
    val tokenType: String?,
    @SerializedName("expires_in")
    val expiresIn: Int,
    @SerializedName("scope")
    val scope: String?,
    val timeStamp: Long
) {
    val expiresAt: Long get() {
        // Adds expiresIn times 1000 to timeStamp. For example, timeStamp 1,000,000 and expiresIn
        // 3600 give 4,600,000.
        return timeStamp + expiresIn * 1000
    }
}
