/*
 * Carries profile events: a loaded, possibly null user, or a user with an optional new picture.
 */
package app.profile.validation

import fr.torrolix.ticket.common.model.User
import java.io.File

sealed class ProfileUpdate {

    class UserLoaded(val currentUser: User?) : ProfileUpdate()

    class PictureUpdate(val user: User, val newProfilePicture: File?) : ProfileUpdate()

}
