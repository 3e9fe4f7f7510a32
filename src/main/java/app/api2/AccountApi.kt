/*
 * Declares account, profile and document calls; nearly all return an e_2 of the result, and logout
 * alone returns awc_2. Calls about profiles take or return User, while loginWithToken and
 * loginWith yield a UserProvider instead.
 */
package app.api2

import app.login.LoginWrapper
import app.region.UserProvider
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.service.model.GetAnonymizationModalUrlResponse
import fr.torrolix.ticket.service.model.GetDocumentDownloadUrlResponse
import fr.torrolix.ticket.service.model.GetUserDocumentSubmissionsResponse
import fr.torrolix.ticket.service.model.GetUserDocumentsResponse
import fr.torrolix.ticket.service.model.ReactiveAccountResponse
import fr.torrolix.ticket.service.model.SubmissionResponse
import fr.torrolix.ticket.service.model.VerificationResponse
import java.io.File
import io.reactivex.Completable as awc_2
import io.reactivex.Observable as e_2

interface AccountApi {
    fun getUser(): e_2<User>
    /**
     * networkId defaults to null, so callers may leave it out.
     */
    fun getAnonymizationModalUrl(networkId : String? = null): e_2<GetAnonymizationModalUrlResponse>

    fun updateUserToken(token: String): e_2<String>
    fun signIn(email: String, password: String): e_2<User>

    /**
     * phone is the only optional field here; it is nullable but has no default, so callers must
     * still pass it.
     */
    fun register(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        phone: String
    ): e_2<User>

    fun signInAnonymously(): e_2<User>

    fun sendVerificationEmail(): e_2<VerificationResponse>

    fun loginWithToken(token: String, isNewUser: Boolean, phoneNumber: String): e_2<UserProvider>

    /**
     * user may be null alongside the LoginWrapper.
     */
    fun loginWith(loginWrapper: LoginWrapper, user: User?): e_2<UserProvider>

    fun selectProfile(token: String, profileId: String): e_2<User>

    fun logout(): awc_2

    fun updateProfile(user: User): e_2<User>

    fun createProfile(user: User): e_2<User>

    fun disableProfile(userId: String): e_2<Boolean>

    fun resetPassword(email: String, networkId: String): e_2<Boolean>

    fun changePassword(password: String, newPassword: String): e_2<Boolean>

    /**
     * Besides newEmail, this needs the current User and password.
     */
    fun changeEmail(user: User, password: String?, newEmail: String): e_2<User>

    fun checkCredentials(email: String, password: String): e_2<Boolean>

    fun getUserDocuments(networkId: String): e_2<GetUserDocumentsResponse>

    fun getDocumentSubmissions(networkId: String): e_2<GetUserDocumentSubmissionsResponse>

    fun getDocumentDownloadUrl(documentId: String): e_2<GetDocumentDownloadUrlResponse>

    fun updateUser(user: User): e_2<User>

    /**
     * documentIds is a single String rather than a list, paired with one itemId.
     */
    fun createSubmission(documentIds: String, itemId: String): e_2<SubmissionResponse>
    fun getReactiveAccount(): e_2<ReactiveAccountResponse>

    /**
     * The avatar is passed as a java.io File together with the User.
     */
    fun updateAvatar(user: User, file: File?): e_2<User>
}
