/*
 * Forwards every account operation of the account interface to the shared TicketApi held by
 * CoreApi. Its only logic of its own is deriving the login state and the session code from the
 * user the service currently holds. Each call reads CoreApi.sdkService at the moment it runs, so
 * CoreApi.loadConfiguration must have run first. Unlike CoreApi's queries, nothing here checks for
 * that, so an early call fails on the uninitialized lateinit property instead of raising the
 * configuration message. Results, including any reactive types, are passed straight through
 * unchanged.
 */
package app.api

import android.content.Context

import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.service.apiclient.TorrolixPassAccountInterface

import java.io.File

/**
 * The [AccountApi] Object is the entry point for all interaction with the user account
 */
internal object AccountApi: TorrolixPassAccountInterface {
    /** Callers reach the facade as AccountApi.instance (getInstance() from Java). */
    @JvmStatic
    val instance: AccountApi get() = this

    /**
     * A getter rather than a stored value, so a service rebuilt by a later loadConfiguration is
     * used from the next call on.
     */
    private val sdkService get() = CoreApi.sdkService

    override fun fetchUser() = sdkService.fetchUser()
    override fun reactiveAccount() = sdkService.reactiveAccount()
    override fun introspectToken() = sdkService.introspectToken()
    override fun createProfile(user: User) = sdkService.updateProfile(user)
    override fun login(token: String, authAsGuest: Boolean) = sdkService.login(token, authAsGuest)
    /**
     * Selecting a profile fetches the user for that profile with the given token rather than
     * changing the current user locally.
     */
    override fun selectProfile(token: String, profileId: String) = sdkService.fetchUserForProfile(token, profileId)
    override fun switchProfile(user: User) = sdkService.switchProfile(user)
    override fun logout() = sdkService.logout()
    override fun resetPassword(email: String, networkId: String) = sdkService.resetPassword(email, networkId)
    override fun getTransferHistory(networkId: String?) = sdkService.getTransferHistory(networkId)
    override fun getLastSubmissionByProducts(networkId: String, productId: Int?, activeProductOnly: Boolean) =
        sdkService.getLastSubmissionByProducts(networkId, productId, activeProductOnly)

    override fun getUserDocumentSubmissions(networkId: String, activeProductOnly: Boolean) =
        sdkService.getUserDocumentSubmissions(networkId, activeProductOnly)

    override fun getUserDocuments(networkId: String) = sdkService.getUserDocuments(networkId)

    override fun getAnonymizationModalUrl(networkId: String?) = sdkService.getAnonymizationModalUrl(networkId)

    override fun updateUserToken(token: String) = sdkService.updateUserToken(token)
    override fun getDocuments(networkId: String) = sdkService.getNetworkDocuments(networkId)
    override fun getDocumentDownloadUrl(documentId: String) = sdkService.getDocumentDownloadUrl(documentId)
    override fun getLastLoginTimestamp(context: Context) = sdkService.getLastLoginTimestamp(context)
    override fun uploadUserPhoto(photo: File) = sdkService.uploadImage(photo)
    /**
     * Returns whatever user the service holds right now, with no network call made here.
     */
    override val currentUser: User? get() = sdkService.getUser()
    /**
     * True exactly when getUser returns non-null; token validity is not checked here.
     */
    override fun isLogged(): Boolean = sdkService.getUser() != null
    /**
     * Null when there is no user or the user has no session code; otherwise the code is returned
     * as its string form, whatever type the user stores it as.
     */
    override val sessionCode: String? get() = sdkService.getUser()?.sessionCode?.toString()
    override fun sendVerificationEmail() = sdkService.sendVerificationEmail()

    override fun updateUserInfo(newInfo: User) = sdkService.updateUserInfo(newInfo)
    override fun disableProfile(userId: String) = sdkService.disableProfile(userId)
    override fun createSubmission(documentIds: String, itemId: String) = sdkService.createSubmission(documentIds, itemId)
    override fun updateUserDocument(document: File, docType: String) = sdkService.uploadDocument(document, docType)
    override fun uploadUserDocumentWithProgress(document: File, docType: String) =
        sdkService.uploadUserDocumentWithProgress(document, docType)
}
