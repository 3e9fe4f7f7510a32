/*
 * Actions sent to the translator: select a profile with a token, or check a loaded user.
 */
package app.profile.select

import fr.torrolix.ticket.common.model.User

sealed class ProfileIntent {
    class SelectProfile(val token:String,val profileId:String): ProfileIntent()
    class SelectUser(val user: User): ProfileIntent()
}
