/*
 * Declares the operations a ticketing client offers the app: login and profiles, transport
 * networks, stops and stations, ticket wallets and validation, payment cards and orders, vouchers,
 * user documents and submissions, and local cache cleanup. Almost every member returns a wrapper
 * instead of a value. Call carries a typed result, AsyncTask stands for work with no result, and
 * Observable reports upload progress. Only getUser and getLastLoginTimestamp return plain values.
 * TicketApiFactory2.createApi builds the TicketRepositoryImpl that implements this interface.
 */
package app.ticket5

import android.content.Context

import fr.torrolix.ticket.common.http.model.BaseResponse
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.common.model.BaseUser
import fr.torrolix.ticket.common.model.Location2D
import fr.torrolix.ticket.common.model.OfflineValidation
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.TicketVersion
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.common.model.Wallet
import fr.torrolix.ticket.common.model.origindestination.ODStation
import fr.torrolix.ticket.common.model.payment.Card
import fr.torrolix.ticket.common.model.payment.Order
import fr.torrolix.ticket.common.model.products.ProductType
import fr.torrolix.ticket.service.model.AcquireContractResponse
import fr.torrolix.ticket.service.model.BlueprintResponse
import fr.torrolix.ticket.service.model.ContactResponse
import fr.torrolix.ticket.service.model.GetAnonymizationModalUrlResponse
import fr.torrolix.ticket.service.model.GetDocumentDownloadUrlResponse
import fr.torrolix.ticket.service.model.GetLastSubmissionByProductsResponse
import fr.torrolix.ticket.service.model.GetUserDocumentSubmissionsResponse
import fr.torrolix.ticket.service.model.GetUserDocumentsResponse
import fr.torrolix.ticket.service.model.HistoryResponse
import fr.torrolix.ticket.service.model.IntrospectTokenResponse
import fr.torrolix.ticket.service.model.LocationResponse
import fr.torrolix.ticket.service.model.NetworkConfigResponse
import fr.torrolix.ticket.service.model.NetworkDocumentsResponse
import fr.torrolix.ticket.service.model.NetworkResponse
import fr.torrolix.ticket.service.model.OrbsResponse
import fr.torrolix.ticket.service.model.PlaceOrderResponse
import fr.torrolix.ticket.service.model.PrivacyPolicyResponse
import fr.torrolix.ticket.service.model.ReactiveAccountResponse
import fr.torrolix.ticket.service.model.ReleaseContractResponse
import fr.torrolix.ticket.service.model.ResetPasswordResponse
import fr.torrolix.ticket.service.model.StationsResponse
import fr.torrolix.ticket.service.model.StopsResponse
import fr.torrolix.ticket.service.model.SubmissionResponse
import fr.torrolix.ticket.service.model.SubscriptionsResponse
import fr.torrolix.ticket.service.model.TargetCustomerResponse
import fr.torrolix.ticket.service.model.TermsOfUseResponse
import fr.torrolix.ticket.service.model.TicketAttestationResponse
import fr.torrolix.ticket.service.model.TicketResponse
import fr.torrolix.ticket.service.model.TransferContractResponse
import fr.torrolix.ticket.service.model.TransferHistoryResponse
import fr.torrolix.ticket.service.model.UnregisteredCardResponse
import fr.torrolix.ticket.service.model.UpdateCardResponse
import fr.torrolix.ticket.service.model.UploadUserDocumentResponse
import fr.torrolix.ticket.service.model.ValidationV2Response
import fr.torrolix.ticket.service.model.VerificationResponse
import fr.torrolix.ticket.service.model.VoucherResponse

import java.io.File
import java.io.InputStream

import io.reactivex.Completable as AsyncTask
import io.reactivex.Single as Call
import io.reactivex.Observable
import upload.UploadResult as Progress

interface TicketApi {
	fun sendVerificationEmail(): Call<VerificationResponse>

	/**
	 * Both the token and the guest flag are passed on every login, and the resulting User comes
	 * through the Call rather than being returned.
	 */
	fun login(jwtToken: String, authAsGuest: Boolean): Call<User>
	fun logout(): AsyncTask

	fun getNetworks(allNetworks: Boolean): Call<NetworkResponse>

	fun getNetworkConfig(id: Int): Call<NetworkConfigResponse>

	fun fetchUser(): Call<User>
	/**
	 * Unlike fetchUser, this takes the token and profile id explicitly, so the caller chooses
	 * which ones are used.
	 */
	fun fetchUserForProfile(jwtToken: String, profileId: String): Call<User>

	/**
	 * Returns a User directly with no Call wrapper, unlike fetchUser, which yields the same type
	 * through a Call.
	 */
	fun getUser(): User?
	fun updateUserInfo(newInfo: User): Call<User>

	fun switchProfile(profile: User): AsyncTask

	/**
	 * This is the only member that takes a Context, and it returns a plain Long rather than a
	 * wrapped result.
	 */
	fun getLastLoginTimestamp(context: Context): Long

	fun getSubscriptions(): Call<SubscriptionsResponse>

	/**
	 * providerId, providerSlug and mediaType may be null; the other three strings are required.
	 */
	fun getTicketAttestation(ticketId: String, providerId: Int?, providerSlug: String?, mediaType: String?, mediaCode: String, mediaKey: String): Call<TicketAttestationResponse>

	fun getSavedTickets(): Call<List<Ticket>>

	/**
	 * fromCache is the only switch, and both choices yield an OrbsResponse.
	 */
	fun getOrbs(fromCache: Boolean): Call<OrbsResponse>
	fun getStations(): Call<StationsResponse>
	/**
	 * Network ids are Int here and in getNetworkConfig but String in getOdStations,
	 * getRouteStations and most other members, so callers must convert between the two forms.
	 */
	fun getNetworkStops(networkId: Int): Call<StopsResponse>
	fun getOdStations(networkId: String): Call<List<ODStation>>
	fun getLocation(latitude: Double, longitude: Double, action: String): Call<LocationResponse>
	fun getRouteStations(networkId: String, departureId: String): Call<List<ODStation>>

	/**
	 * acquireContract and releaseContract take the same list of contract ids and device code, so a
	 * release can repeat the arguments of an earlier acquire.
	 */
	fun acquireContract(contractIds: List<String>, deviceCode: String?): Call<AcquireContractResponse>
	fun releaseContract(contractIds: List<String>, deviceCode: String?): Call<ReleaseContractResponse>
	/**
	 * Works on a whole Ticket plus a location and a QR string and yields a Ticket.
	 * validateTicketV2 below works from a contract id and returns a ValidationV2Response instead.
	 */
	fun validateTicket(ticket: Ticket, location: Location2D?, qrCode: String?): Call<Ticket>
	fun getCachedTickets(): Call<List<Ticket>>
	fun getUserTickets(userId: String): Call<List<Ticket>>
	/**
	 * Takes the in-use tickets as one list and returns an AsyncTask rather than a Call.
	 */
	fun releaseInUseTickets(listInUseTicket: List<Ticket>): AsyncTask

	fun getProductTypes(
		networkId: String,
		departureId: String?,
		arrivalId: String?
	): Call<List<ProductType>>

	fun getWalletCache(networkId: String?, ticketVersion: TicketVersion?): Call<Wallet>

	fun updateCard(subscriptionId: String, cardId: Int): Call<UpdateCardResponse>

	fun getCards(networkId: String?, methods: List<String>?): Call<List<Card>>

	fun placeOrder(order: Order): Call<PlaceOrderResponse>

	fun redeemVoucher(voucher: String): Call<VoucherResponse>

	/**
	 * The print order comes back as a raw InputStream, not as a parsed model.
	 */
	fun getPrintOrder(orderId: String): Call<InputStream>

	fun updateProfile(profile: BaseUser): Call<User>

	fun uploadImage(imageFile: File): Call<String>

	fun reactiveAccount(): Call<ReactiveAccountResponse>

	/**
	 * Each filter is a list, so several tickets, blueprints or networks can be asked for in one
	 * call. getBlueprints follows the same pattern.
	 */
	fun getTickets(id: List<String>?, blueprintId: List<String>?, networkId: List<String>?): Call<TicketResponse>

	fun getUnregisteredCard(cardId: String): Call<UnregisteredCardResponse>

	fun getBlueprints(id: List<String>?, networkId: List<String>?): Call<BlueprintResponse>

	fun getContact(networkId: String): Call<ContactResponse>

	fun getNetworkDocuments(networkId: String): Call<NetworkDocumentsResponse>

	fun getTransferHistory(networkId: String?): Call<TransferHistoryResponse>

	fun transferContract(contractId: String, recipientCustomerId: String): Call<TransferContractResponse>

	/**
	 * Every argument is nullable, so the network, either search string and the limit can be
	 * omitted.
	 */
	fun searchTargetCustomers(networkId: String?, searchCustomerId: String?, searchCustomerEmail: String?, searchLimit: Int?): Call<TargetCustomerResponse>

	fun uploadDocument(documentFile: File, documentType: String): Call<UploadUserDocumentResponse>

	fun getUserDocuments(networkId: String): Call<GetUserDocumentsResponse>

	fun getDocumentDownloadUrl(documentId: String): Call<GetDocumentDownloadUrlResponse>

	fun updateUserToken(token: String): Call<String>

	fun getTermsOfUse(networkId: String): Call<TermsOfUseResponse>

	fun getTestError(format: String): Call<BaseResponse<ErrorBody>>

	fun getUserDocumentSubmissions(networkId: String, activeProductOnly: Boolean): Call<GetUserDocumentSubmissionsResponse>

	fun getAnonymizationModalUrl(networkId: String?): Call<GetAnonymizationModalUrlResponse>

	fun getPrivacyPolicy(networkId: String): Call<PrivacyPolicyResponse>

	/**
	 * productId is nullable, so the lookup can run without naming a product.
	 */
	fun getLastSubmissionByProducts(networkId: String, productId: Int?, activeProductOnly: Boolean): Call<GetLastSubmissionByProductsResponse>

	fun resetPassword(email: String, networkId: String): Call<ResetPasswordResponse>

	fun disableProfile(userId: String): Call<VerificationResponse>

	/**
	 * documentIds is a single String, not a list like the ids in getTickets.
	 */
	fun createSubmission(documentIds: String, itemId: String): Call<SubmissionResponse>

	/**
	 * Takes the same inputs as uploadDocument, but the result is an Observable of Progress values
	 * wrapping the final response, so the upload can be followed while it runs.
	 */
	fun uploadUserDocumentWithProgress(documentFile: File, documentType: String): Observable<Progress<UploadUserDocumentResponse>>

	fun getHistory(): Call<HistoryResponse>

	/**
	 * offlineValidation defaults to null, so callers may leave it out. networkId, occurredAt and
	 * context are optional strings.
	 */
	fun validateTicketV2(contractId: String, type: String, networkId: String?, occurredAt: String?, context: String?, offlineValidation: OfflineValidation? = null): Call<ValidationV2Response>

	/**
	 * refreshWallet and clearPreferences take no arguments and each return an AsyncTask, so local
	 * state is cleared separately from logout.
	 */
	fun refreshWallet(): AsyncTask

	fun clearPreferences(): AsyncTask

	fun introspectToken(): Call<IntrospectTokenResponse>
}
