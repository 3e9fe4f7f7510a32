/*
 * Closed set of profile-screen states, each subclass carrying one piece of display data, so a when
 * over ProfileState must cover every case. Simple cases hold one text or flag. The two form cases
 * bundle all editable profile fields with the current edit mode.
 */
package account.settings

import fr.torrolix.ticket.common.model.User
import java.io.File
import java.util.Date

sealed class ProfileState {

    class TitleText(val text: String) : ProfileState()
    class SubtitleText(val text: String) : ProfileState()
    class NameData(val firstName: String?, val lastName: String?) : ProfileState()
    class MessageText(val text: String) : ProfileState()
    class EditModeToggle(val editMode: Boolean) : ProfileState()
    /**
     * Carries the User itself alongside the edited field values. Only dateOfBirth and
     * newProfilePicture may be null; every text field is a non-null String.
     */
    class ProfileFormData(
        val user: User,
        val editMode: Boolean,
        val firstName: String,
        val lastName: String,
        val phoneNumber: String,
        val streetNumber: String,
        val streetName: String,
        val city: String,
        val postalCode: String,
        val dateOfBirth: Date?,
        val newProfilePicture: File?
    ) : ProfileState()

    /**
     * Holds the same fields as ProfileFormData but without the User, and with editMode last.
     */
    class ProfileDetails(
        val firstName: String,
        val lastName: String,
        val phoneNumber: String,
        val streetNumber: String,
        val streetName: String,
        val city: String,
        val postalCode: String,
        val dateOfBirth: Date?,
        val newProfilePicture: File?,
        val editMode: Boolean
    ) : ProfileState()
}
