/*
 * Declares the Retrofit contract for the ticketing backend. Each method maps one feed endpoint to
 * an HTTP verb, a path and the parameters sent with it, and names its response model as the type
 * argument of l_2. Retrofit builds the implementation at run time, so the annotation strings here
 * are the wire format: renaming a key here changes what the server receives. Three transports
 * appear: query strings for GETs, form-encoded fields for most POSTs, and JSON or multipart bodies
 * where a model or a file is sent. Paths that start with a slash resolve from the host root, and
 * the others from the base URL's path.
 */
package app.ticket5

import fr.torrolix.ticket.common.http.model.BaseResponse
import fr.torrolix.ticket.common.http.model.ErrorBody
import fr.torrolix.ticket.service.model.AcquireContractResponse
import fr.torrolix.ticket.service.model.BlueprintResponse
import fr.torrolix.ticket.service.model.CardResponse
import fr.torrolix.ticket.service.model.ContactResponse
import fr.torrolix.ticket.service.model.GetAnonymizationModalUrlResponse
import fr.torrolix.ticket.service.model.GetDocumentDownloadUrlResponse
import fr.torrolix.ticket.service.model.GetLastSubmissionByProductsResponse
import fr.torrolix.ticket.service.model.GetUserDocumentSubmissionsResponse
import fr.torrolix.ticket.service.model.GetUserDocumentsResponse
import fr.torrolix.ticket.service.model.HistoryResponse
import fr.torrolix.ticket.service.model.IntrospectTokenResponse
import fr.torrolix.ticket.service.model.LocationResponse
import fr.torrolix.ticket.service.model.LoginResponse
import fr.torrolix.ticket.service.model.LogoutResponse
import fr.torrolix.ticket.service.model.NetworkConfigResponse
import fr.torrolix.ticket.service.model.NetworkDocumentsResponse
import fr.torrolix.ticket.service.model.NetworkResponse
import fr.torrolix.ticket.service.model.ODStationResponse
import fr.torrolix.ticket.service.model.OrbsResponse
import fr.torrolix.ticket.service.model.PlaceOrderOdBody
import fr.torrolix.ticket.service.model.PlaceOrderPostBody
import fr.torrolix.ticket.service.model.PlaceOrderResponse
import fr.torrolix.ticket.service.model.PrivacyPolicyResponse
import fr.torrolix.ticket.service.model.ProductResponse
import fr.torrolix.ticket.service.model.ReactiveAccountResponse
import fr.torrolix.ticket.service.model.ReleaseContractResponse
import fr.torrolix.ticket.service.model.ResetPasswordParams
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
import fr.torrolix.ticket.service.model.UploadPictureResponse
import fr.torrolix.ticket.service.model.UploadUserDocumentResponse
import fr.torrolix.ticket.service.model.UserInfoBody
import fr.torrolix.ticket.service.model.ValidateTicketV2Body
import fr.torrolix.ticket.service.model.ValidationPostBody
import fr.torrolix.ticket.service.model.ValidationResponse
import fr.torrolix.ticket.service.model.ValidationV2Response
import fr.torrolix.ticket.service.model.VerificationResponse
import fr.torrolix.ticket.service.model.VoucherResponse
import fr.torrolix.ticket.service.model.WalletResponse
import fr.torrolix.ticket.service.model.profile.NewProfileBody
import fr.torrolix.ticket.service.model.profile.NewProfileResponse

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import io.reactivex.Single as l_2

interface TicketService {

    /**
     * Both values go in the query string, and Retrofit URL-encodes them, so callers pass them
     * unescaped.
     */
    @GET("feed/Terms/getPrivacyPolicy.json")
    fun getPrivacyPolicy(
            @Query("networkId") networkId: String,
            @Query("lang") language: String
    ): l_2<PrivacyPolicyResponse>

    /**
     * The JSON content type is declared by hand; Retrofit's converter turns the NewProfileBody
     * into the request bytes.
     */
    @Headers("Content-Type: application/json")
    @POST("feed/Account/createProfile.json")
    fun createProfile(
            @Body newProfileBody: NewProfileBody
    ): l_2<NewProfileResponse>

    /**
     * Form-encoded, so each field becomes a name=value pair in the body. userId defaults to null,
     * and Retrofit drops null fields, so a call that omits it sends only userToken and lang.
     */
    @POST("feed/Account/getWallet.json")
    @FormUrlEncoded
    fun getWallet(
            @Field("userToken") userToken: String,
            @Field("lang") language: String,
            @Field("userId") userId: Int? = null
    ): l_2<WalletResponse>

    @GET("feed/Document/getDocuments.json")
    fun getDocuments(
            @Query("networkId") networkId: String,
            @Query("lang") language: String
    ): l_2<NetworkDocumentsResponse>

    /**
     * The coordinates are written with Double's string form, so a latitude of 48.85 is sent as
     * lat=48.85.
     */
    @POST("feed/Intelligence/sendGeolocation.json")
    @FormUrlEncoded
    fun sendCurrentLocation(
            @Field("userToken") userToken: String,
            @Field("lat") latitude: Double,
            @Field("lng") longitude: Double,
            @Field("action") action: String,
            @Field("lang") language: String
    ): l_2<LocationResponse>

    @GET("feed/Terms/getContact.json")
    fun getContact(@Query("networkId") networkId: String, @Query("lang") language: String): l_2<ContactResponse>

    /**
     * activeProductOnly is an Int rather than a Boolean, so the caller chooses the exact value
     * written into the query.
     */
    @GET("feed/Document/getUserDocumentSubmissions.json")
    fun getUserDocumentSubmissions(
            @Query("userToken") userToken: String,
            @Query("userId") userId: String,
            @Query("networkId") networkId: String,
            @Query("activeProductOnly") activeProductOnly: Int
    ): l_2<GetUserDocumentSubmissionsResponse>

    @GET
    fun getAllStations(@Url clientUrl: String, @Query("lang") language: String): l_2<StationsResponse>

    @POST("feed/Account/unregisterCard.json")
    @FormUrlEncoded
    fun unregisterCard(@Field("userToken") mUserToken: String, @Field("cardId") cardId: String, @Field("lang") language: String): l_2<UnregisteredCardResponse>

    /**
     * searchLimit is nullable and left out of the query when null. The two search keys are
     * non-null Strings, so an empty string is sent as an empty value rather than omitted.
     */
    @GET("feed/networks/searchTargetCustomers.json")
    fun searchTargetCustomers(
            @Query("userId") userId: Int,
            @Query("userToken") userToken: String,
            @Query("networkId") networkId: String?,
            @Query("searchCustomerId") searchCustomerId: String?,
            @Query("searchCustomerEmail") searchCustomerEmail: String?,
            @Query("searchLimit") searchLimit: Int?
    ): l_2<TargetCustomerResponse>

    /**
     * This endpoint spells the key network_id while others use networkId. Keep each key as
     * written, because that exact string is what the server sees.
     */
    @GET("feed/Account/getCards.json")
    fun getListOfCards(@Query("userToken") mUserToken: String,
                 @Query("network_id") network_id: String?,
                 @Query("methods") methods: String?,
                 @Query("lang") language: String
    ): l_2<CardResponse>

    @GET("feed/Terms/getTermsOfUse.json")
    fun getTermsOfUse(@Query("networkId") networkId: String, @Query("lang") language: String): l_2<TermsOfUseResponse>

    /**
     * encoded = true inserts id and networkId as given, without percent-encoding, so callers must
     * pass values that are already URL-safe.
     */
    @GET("/feed/Wallet/blueprints.json")
    fun getBlueprints(@Query(encoded = true, value = "id") id: String?
              , @Query(encoded = true, value = "networkId") networkId: String?
    ): l_2<BlueprintResponse>

    /**
     * Shares placeOrder.json with placeOrderPost; the two differ only in the body model that is
     * serialized as the payload.
     */
    @POST("feed/Order/placeOrder.json")
    fun placeOdOrder(@Body placeOrderOdBody: PlaceOrderOdBody): l_2<PlaceOrderResponse>

    @GET("/feed/Networks/orbs.json")
    fun getOrbs(@Query("userToken") userToken: String): l_2<OrbsResponse>

    /**
     * document_ids is one String field, so several ids must be joined into a single value before
     * the call.
     */
    @POST("feed/Document/createDocumentsSubmission.json")
    @FormUrlEncoded
    fun createSubmission(
            @Field("userToken") userToken: String,
            @Field("document_ids") documentIds: String,
            @Field("item_id") itemId: String,
            @Field("lang") language: String
    ): l_2<SubmissionResponse>

    /**
     * Every map entry becomes one query parameter, in the map's iteration order. Retrofit rejects
     * a null key or value when the call is built.
     */
    @Headers("Content-Type: application/json")
    @GET("feed/Account/getTicketAttestation.json")
    fun getTicketAttestation(@QueryMap options: Map<String, String>): l_2<TicketAttestationResponse>

    @GET("feed/Document/fileDownloadUrl.json")
    fun getDocumentDownloadUrl(
            @Query("userToken") userToken: String,
            @Query("documentId") documentId: String
    ): l_2<GetDocumentDownloadUrlResponse>

    /**
     * Same path and verb as placeOrderOd, but with a PlaceOrderPostBody payload.
     */
    @POST("feed/Order/placeOrder.json")
    fun placeOrder(@Body placeOrderBody: PlaceOrderPostBody): l_2<PlaceOrderResponse>

    /**
     * The type argument LoginResponse? is nullable, so whatever consumes the result must allow for
     * a missing body.
     */
    @POST("feed/Account/update.json")
    fun updateUserInfo(@Body userInfoBody: UserInfoBody): l_2<LoginResponse?>

    @POST("feed/Account/sendVerificationEmail.json")
    @FormUrlEncoded
    fun sendVerificationEmail(
            @Field("userToken") userToken: String,
            @Field("networkId") networkId: String?,
            @Field("client") client: String?
    ): l_2<VerificationResponse>

    /**
     * The path uses lowercase account, unlike the other Account routes; Retrofit sends paths
     * exactly as written.
     */
    @GET("feed/account/getTransferHistory.json")
    fun getTransferHistory(@Query("userId") userId: Int, @Query("userToken") userToken: String, @Query("networkId") networkId: String?): l_2<TransferHistoryResponse>

    @POST("feed/Account/reactivate.json")
    @FormUrlEncoded
    fun reactivateAccount(@Field("userToken") userToken: String): l_2<ReactiveAccountResponse>

    /**
     * The JSON payload is built from ValidationPostBody; the response type argument is nullable.
     */
    @Headers("Content-Type: application/json")
    @POST("feed/Ticket/punchTicket.json")
    fun validateTicket(@Body body: ValidationPostBody): l_2<ValidationResponse?>

    /**
     * A separate validation route from punchTicket, under the host-root Wallet path, taking a
     * ValidateTicketV2Body.
     */
    @POST("/feed/Wallet/validation.json")
    fun validateTicketV2(@Body validateTicketV2: ValidateTicketV2Body): l_2<ValidationV2Response?>

    /**
     * All three values are required form fields; recipientCustomerId is a String, while
     * searchTargetCustomers takes ids in other shapes.
     */
    @POST("/feed/wallet/transferContract.json")
    @FormUrlEncoded
    fun transferContract(
            @Field("userToken") userToken: String,
            @Field("contractId") contractId: String,
            @Field("recipientCustomerId") recipientCustomerId: String
    ): l_2<TransferContractResponse>

    @GET("feed/Transit/getODStops.json")
    fun getDepartureStations(@Query("network_id") networkId: String, @Query("lang") language: String): l_2<ODStationResponse>

    /**
     * network_id is an Int here but a String in getOdStops, so the same key is filled from values
     * of different types.
     */
    @GET("feed/Networks/getNetworkStops.json")
    fun getNetworkStops(@Query("network_id") networkId: Int, @Query("lang") language: String): l_2<StopsResponse>

    @GET("feed/Subscriptions/list.json")
    fun getSubscriptions(@Query("userToken") userToken: String): l_2<SubscriptionsResponse>

    /**
     * All eight values are required and sent on every call. terminalTypeId travels under the key
     * type, and torrolixToken under userToken.
     */
    @GET("feed/Products/getProducts.json")
    fun getProducts(
            @Query("network_id") networkId: String,
            @Query("userToken") torrolixToken: String?,
            @Query("od_origin_stop") departureId: String?,
            @Query("od_destination_stop") arrivalId: String?,
            @Query("od") od: String?,
            @Query("type") terminalTypeId: Int,
            @Query("lang") lang: String,
            @Query("client") client: String?
    ): l_2<ProductResponse>

    /**
     * contractIds is one String, so several contracts have to be joined into one value.
     * releaseContract sends the same three fields to its own path.
     */
    @POST("/feed/Wallet/acquireContract.json")
    @FormUrlEncoded
    fun acquireContract(
            @Field("userToken") userToken: String,
            @Field("contractIds") contractIds: String,
            @Field("deviceCode") deviceCode: String?
    ): l_2<AcquireContractResponse>

    /**
     * userToken and productId are nullable and dropped from the query when null; activeProductOnly
     * is always sent.
     */
    @GET("feed/Paperwork/lastSubmissionByProducts.json")
    fun getLastSubmissionByProducts(
            @Query("userToken") userToken: String?,
            @Query("userId") userId: String,
            @Query("networkId") networkId: String,
            @Query("client") client: String?,
            @Query("productId") productId: Int?,
            @Query("activeProductOnly") activeProductOnly: Int
    ): l_2<GetLastSubmissionByProductsResponse>

    /**
     * A null universal is left out of the form, so only client and lang are posted.
     */
    @POST("feed/Networks/getNetworks.json")
    @FormUrlEncoded
    fun getNetworks(
            @Field("universal") universal: Int?,
            @Field("client") client: String?,
            @Field("lang") language: String
    ): l_2<NetworkResponse>

    /**
     * Unlike the other methods, this one declares the generic BaseResponse<ErrorBody> as its type
     * argument.
     */
    @GET("feed/tests/error.json")
    fun getTestError(@Query("format") format: String): l_2<BaseResponse<ErrorBody>>

    /**
     * Cache-Control: no-cache makes an HTTP cache, if the client has one, revalidate with the
     * server rather than serve a stored ticket list.
     */
    @GET("/feed/Wallet/tickets.json")
    @Headers("Cache-Control: no-cache")
    fun getTickets(
            @Query("userToken") userToken: String,
            @Query("userId") userId: String,
            @Query("id") id: String?,
            @Query("blueprintId") blueprintId: String?,
            @Query("networkId") networkId: String?
    ): l_2<TicketResponse>

    /**
     * A PUT with a form body. A null userToken is omitted from the form, leaving only userId.
     */
    @PUT("feed/Account/disableProfile.json")
    @FormUrlEncoded
    fun disableProfile(
            @Field("userToken") userToken: String?,
            @Field("userId") userId: String
    ): l_2<VerificationResponse>

    /**
     * cardId is an Int here, whereas unregisterCard sends it as a String field.
     */
    @POST("feed/Subscriptions/updateCard.json")
    @FormUrlEncoded
    fun updateCard(
            @Field("userToken") userToken: String,
            @Field("subscriptionId") subscriptionId: String,
            @Field("cardId") cardId: Int
    ): l_2<UpdateCardResponse>

    /**
     * Only the file travels as a multipart part. userToken and user_id go in the query string, so
     * they are part of the URL, not the body.
     */
    @Multipart
    @POST("feed/Media/uploadMedia.json")
    fun uploadMedia(
            @Part media: MultipartBody.Part,
            @Query("userToken") userToken: String,
            @Query("user_id") uid: String
    ): l_2<UploadPictureResponse>

    /**
     * The reset request is sent as a body serialized from ResetPasswordParams, with no form
     * encoding.
     */
    @POST("/feed/Account/resetPassword.json")
    fun resetPassword(@Body resetPasswordParams: ResetPasswordParams): l_2<ResetPasswordResponse>

    @POST("feed/Order/printOrder.json")
    @FormUrlEncoded
    @Streaming
    fun getPrintOrder(@Field("userToken") mUserToken: String, @Field("orderId") orderId: String): l_2<ResponseBody>

    /**
     * The network is chosen by a numeric id, sent under the key id.
     */
    @GET("feed/Networks/getNetworkConfiguration.json")
    fun getNetworkConfig(@Query("id") id: Int): l_2<NetworkConfigResponse>

    /**
     * Shares login.json with loginAsGuest. This variant identifies the user through user_id
     * alongside the Firebase token.
     */
    @POST("feed/Account/login.json")
    @FormUrlEncoded
    fun loginProfile(
            @Field("user_id") userId: String,
            @Field("firebase_token") token: String,
            @Field("network_id") networkId: String?,
            @Field("lang") language: String,
            @Field("device") device: String,
            @Field("client") client: String?
    ): l_2<LoginResponse>

    /**
     * The type argument HistoryResponse? is nullable, so callers must handle a null history.
     */
    @GET("feed/Order/history.json")
    fun getHistory(@Query("userToken") mUserToken: String, @Query("lang") language: String): l_2<HistoryResponse?>

    @POST("feed/Order/redeemVoucher.json")
    @FormUrlEncoded
    fun redeemVoucher(@Field("userToken") userToken: String, @Field("voucher") voucher: String, @Field("networkId") networkId: String?): l_2<VoucherResponse>

    @GET("feed/Account/getUser.json")
    fun getUser(@Query("userToken") userToken: String, @Query("userId") userId: String?, @Query("lang") language: String): l_2<LoginResponse>

    @GET("feed/Document/getUserDocuments.json")
    fun getUserDocuments(
            @Query("userToken") userToken: String,
            @Query("userId") userId: String,
            @Query("networkId") networkId: String
    ): l_2<GetUserDocumentsResponse>

    /**
     * Both user_id and the userToken are posted together with lang.
     */
    @POST("feed/Account/logout.json")
    @FormUrlEncoded
    fun logout(
            @Field("user_id") userId: String,
            @Field("userToken") torrolixToken: String,
            @Field("lang") language: String
    ): l_2<LogoutResponse>

    @GET("feed/Account/requestAnonymizationModalUrl.json")
    fun getAnonymizationModalUrl(
            @Query("userToken") userToken: String,
            @Query("networkId") networkId: String?
    ): l_2<GetAnonymizationModalUrlResponse>

    /**
     * Same path as login, but it sends no user_id and adds an authAsGuest field.
     */
    @POST("feed/Account/login.json")
    @FormUrlEncoded
    fun login(
            @Field("firebase_token") token: String,
            @Field("network_id") networkId: String?,
            @Field("device") device: String,
            @Field("lang") language: String,
            @Field("client") client: String?,
            @Field("authAsGuest") authAsGuest: String
    ): l_2<LoginResponse>

    /**
     * Same path as getOdStops, plus origin_stop, so the server can filter stops by a chosen
     * departure.
     */
    @GET("feed/Transit/getODStops.json")
    fun getArrivalStations(
            @Query("network_id") networkId: String,
            @Query("origin_stop") departureId: String,
            @Query("lang") language: String
    ): l_2<ODStationResponse>

    @POST("/feed/Wallet/releaseContract.json")
    @FormUrlEncoded
    fun releaseContract(
            @Field("userToken") userToken: String,
            @Field("contractIds") contractIds: String,
            @Field("deviceCode") deviceCode: String?
    ): l_2<ReleaseContractResponse>

    /**
     * The token is the only field sent.
     */
    @POST("/feed/Account/introspectToken.json")
    @FormUrlEncoded
    fun introspectToken(
            @Field("userToken") userToken: String
    ): l_2<IntrospectTokenResponse>

    /**
     * As with uploadMedia, only the file is multipart; document_type and the user keys ride in the
     * query string.
     */
    @Multipart
    @POST("feed/Media/uploadDocument.json")
    fun uploadUserDocument(
            @Part document: MultipartBody.Part,
            @Query("userToken") userToken: String,
            @Query("user_id") userId: String,
            @Query("document_type") documentType: String,
            @Query("lang") language: String
    ): l_2<UploadUserDocumentResponse>

}
