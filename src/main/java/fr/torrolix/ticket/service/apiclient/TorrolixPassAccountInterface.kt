/*
 * Defines the account side of the ticket service: session and current-user state, login and
 * logout, profile creation, selection, switching and disabling, user documents and submissions,
 * password reset and transfer history. Calls that go to the server return l_2 wrappers typed by
 * their response model. The upload with progress instead returns an e_2 stream of ProgressUpdate
 * values, and logout and switchProfile return awc_2, which carries no result type. The session
 * code, current user, login check and last login timestamp are read directly, without a wrapper.
 * Several calls such as fetchUser, introspectToken and sendVerificationEmail take no user
 * argument, so they act on the current user the implementation keeps.
 */
package fr.torrolix.ticket.service.apiclient

import android.content.Context
import androidx.annotation.Keep
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.service.model.GetAnonymizationModalUrlResponse
import fr.torrolix.ticket.service.model.GetDocumentDownloadUrlResponse
import fr.torrolix.ticket.service.model.GetLastSubmissionByProductsResponse
import fr.torrolix.ticket.service.model.GetUserDocumentSubmissionsResponse
import fr.torrolix.ticket.service.model.GetUserDocumentsResponse
import fr.torrolix.ticket.service.model.IntrospectTokenResponse
import fr.torrolix.ticket.service.model.NetworkDocumentsResponse
import fr.torrolix.ticket.service.model.ReactiveAccountResponse
import fr.torrolix.ticket.service.model.ResetPasswordResponse
import fr.torrolix.ticket.service.model.SubmissionResponse
import fr.torrolix.ticket.service.model.TransferHistoryResponse
import fr.torrolix.ticket.service.model.UploadUserDocumentResponse
import fr.torrolix.ticket.service.model.VerificationResponse
import java.io.File
import io.reactivex.Completable as awc_2
import io.reactivex.Single as l_2
import io.reactivex.Observable as e_2
import upload.UploadResult as ProgressUpdate

@Keep
interface TorrolixPassAccountInterface {
    /**
     * Gets the current session_code used to call api endpoint (User-Agent)
     * @return a string representing the session code.
     */
    val sessionCode: String?

    /**
     * Gets the current user info
     * @return an instance of [User] or null.
     */
    val currentUser: User?

    /**
     * get the anonymized modal URL for a specific network
     *
     * @param networkId The unique identifier of the network
     * @return GetAnonymizationModalUrlResponse containing the URL for anonymization modal
     */
    fun getAnonymizationModalUrl(networkId: String?): l_2<GetAnonymizationModalUrlResponse>


    /**
     * Sends activation email
     */
    fun sendVerificationEmail(): l_2<VerificationResponse>

    /**
     * Checks if user is logged
     */
    fun isLogged(): Boolean

    /**
     * Logs in with information stored in token
     * @param token personal token
     * @param authAsGuest indicates if user is connected as guest
     */
    fun login(token: String, authAsGuest: Boolean = false): l_2<User>

    /**
     * Introspects current token
     */
    fun introspectToken(): l_2<IntrospectTokenResponse>

    /**
     * Gets the status of my network documents
     * @param networkId identifier of the network
     * @return a [NetworkDocumentsResponse]
     */
    fun getDocuments(networkId: String): l_2<NetworkDocumentsResponse>

    /**
     * Gets the documents of the current user
     * @param networkId identifier of the network
     * @return a [GetUserDocumentsResponse]
     */
    fun getUserDocuments(networkId: String): l_2<GetUserDocumentsResponse>

    /**
     * Gets document download URL for a specific document
     * @param documentId id of the document
     * @return a [GetDocumentDownloadUrlResponse]
     */
    fun getDocumentDownloadUrl(documentId: String): l_2<GetDocumentDownloadUrlResponse>

    /**
     * Uploads a user document
     * @param document file to upload
     * @param docType document type
     * @return a [UploadUserDocumentResponse]
     */
    fun updateUserDocument(document: File, docType: String): l_2<UploadUserDocumentResponse>

    /**
     * Uploads a user document with progress tracking
     * @param document file to upload
     * @param docType document type
     * @return a stream that emits [ProgressUpdate]
     */
    fun uploadUserDocumentWithProgress(
        document: File,
        docType: String
    ): e_2<ProgressUpdate<UploadUserDocumentResponse>>

    /**
     * Uploads a user picture
     * @param photo photo to upload
     * @return a [String] containing picture url
     */
    fun uploadUserPhoto(photo: File): l_2<String>

    /**
     * Resets password
     * @param email user email
     * @param networkId id of the network
     */
    fun resetPassword(email: String, networkId: String): l_2<ResetPasswordResponse>

    /**
     * Gets the latest version of the current logged user (profile from Api)
     */
    fun fetchUser(): l_2<User>

    /**
     * Updates user info
     */
    fun updateUserInfo(newInfo: User): l_2<User>

    /**
     * Gets transfer history
     * @return [TransferHistoryResponse] containing transfer history items
     *
     * @param networkId id of the network
     */
    fun getTransferHistory(networkId: String?): l_2<TransferHistoryResponse>

    /**
     * Get submissions for the current user by a list of products
     *
     * @param networkId id of the network
     * @param productId optional product id
     * @param activeProductOnly optional parameter to limit categories to those with active products
     * @return GetLastSubmissionByProductsResponse containing list of categories with products and submission status
     */
    fun getLastSubmissionByProducts(
        networkId: String,
        productId: Int?,
        activeProductOnly: Boolean
    ): l_2<GetLastSubmissionByProductsResponse>

    /**
     * Fetches document submissions for the current user with optional product filtering
     *
     * @param networkId id of the network
     * @param activeProductOnly optional parameter to limit categories to those with active products (defaults to true)
     */
    fun getUserDocumentSubmissions(
        networkId: String,
        activeProductOnly: Boolean = true
    ): l_2<GetUserDocumentSubmissionsResponse>

    /**
     * Creates a Submission for a list of documents IDs
     * @param documentIds list of documents ids
     * @param itemId item ID for the submission
     * @return a [SubmissionResponse]
     */
    fun createSubmission(
        documentIds: String,
        itemId: String
    ): l_2<SubmissionResponse>

    /**
     * Perform log out
     * @return an async task
     */
    fun logout(): awc_2

    /**
     * Creates a profile using [user]
     */
    fun createProfile(user: User): l_2<User>

    /**
     * Updates token on server
     * @param token new token
     */
    fun updateUserToken(token: String): l_2<String>

    /**
     * switch profile
     * @param user new user profile
     */
    fun switchProfile(user: User): awc_2

    /**
     * Gets the timestamp (unix) of the last login (in seconds)
     * @param context current context
     */
    fun getLastLoginTimestamp(context: Context): Long

    /**
     * Select profile
     * @param token profile token
     * @param profileId selected profile id
     */
    fun selectProfile(token: String, profileId: String): l_2<User>

    /**
     * Reactivate account
     */
    fun reactiveAccount(): l_2<ReactiveAccountResponse>

    /**
     * Disable profile
     * @param userId user id to disable
     */
    fun disableProfile(userId: String): l_2<VerificationResponse>
}
