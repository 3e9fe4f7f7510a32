/*
 * Pairs a channel id with its registration state, which arrives as text.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName

data class LineStatus(
    @SerializedName("channel")
    var channelId: String,
    @SerializedName("registered")
    var registered: String
)
