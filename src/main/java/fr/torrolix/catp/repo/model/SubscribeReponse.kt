/*
 * Carries a subscription reply: a notifsubscr object typed as PriceHelper, which can be replaced,
 * and a code string.
 */
package fr.torrolix.catp.repo.model

import com.google.gson.annotations.SerializedName
import misc.PriceHelper

data class SubscribeReponse(

        @SerializedName("notifsubscr")
        var notifsubscr: PriceHelper? = null,

        @SerializedName("code")
        val code: String? = null

)
