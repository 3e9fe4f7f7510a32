/*
 * Parses the "status" array of profile infos alongside ErrorBody's fields; infos stays an empty
 * list when the key is absent.
 */
package fr.torrolix.ticket.service.model.profile

import com.google.gson.annotations.SerializedName
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.ProfileInfo

class ProfileStatusData() : ErrorBody() {

    @SerializedName("status")
    private var infos: List<ProfileInfo>? = listOf()
}
