/*
 * Connects the account use cases to two back ends: the auth service at
 * TorrolixPassAuthManager.instance.service, which issues tokens, and AccountApi.instance, which
 * fetches and saves User records. Sign-in flows follow a fixed order: the auth call, then
 * login with the token or id it emits, then sometimes an edit of the User saved through
 * updateUserInfo. Several helpers change the User they receive in place before saving it, so
 * callers see those changes on their own object. Results are wrapped in UserProvider, with a flag
 * set true for new users, and converted with toObservable.
 */
package app.remote

import android.content.Context
import app.api.AccountApi
import app.api.TorrolixPassAuthManager
import app.api2.AccountApi as UserAccountApi
import app.checkout.flow.PushHelper
import app.checkout.flow.SessionFlags
import app.region.UserProvider
import app.res.App
import app.login.LoginWrapper
import basket.BasketRepositoryProvider
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.service.model.GetAnonymizationModalUrlResponse
import fr.torrolix.ticket.service.model.GetDocumentDownloadUrlResponse
import fr.torrolix.ticket.service.model.GetUserDocumentSubmissionsResponse
import fr.torrolix.ticket.service.model.GetUserDocumentsResponse
import fr.torrolix.ticket.service.model.ReactiveAccountResponse
import fr.torrolix.ticket.service.model.ResetPasswordResponse
import fr.torrolix.ticket.service.model.SubmissionResponse
import fr.torrolix.ticket.service.model.UserConnectionInfo
import fr.torrolix.ticket.service.model.VerificationResponse
import logging.Logger
import java.io.File
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.SingleSource

/**
 * Implementação pass-Torrolix para o [UserAccountApi] (porta de saída): autenticação, perfis,
 * usuários e documentos.
 */
object PassAccountRepository : UserAccountApi {

    // Obtém a conta pelo token; para um usuário novo, grava também o número de telefone.
    override fun loginWithToken(token: String, isNewUser: Boolean, phoneNumber: String): Observable<UserProvider> {
        // Both branches fetch the account with the same token. Only a new user gets phoneNumber
        // written and saved, and the UserProvider flag shows which branch ran: true here, false
        // below.
        return if (isNewUser) {
            AccountApi.instance.login(token)
                .subscribeOn(Schedulers.io())
                .flatMap { user -> savePhoneNumber(phoneNumber, user) }
                .toObservable()
        } else {
            AccountApi.instance.login(token)
                .subscribeOn(Schedulers.io())
                .map { user -> wrapExistingUser(user) }
                .toObservable()
        }
    }

    // Seleciona um perfil com um token renovado do Firebase.
    override fun selectProfile(token: String, profileId: String): Observable<User> {
        // A new token is forced from the auth service first and is passed on to
        // AccountApi.selectProfile together with profileId, so the profile is selected with a
        // just-issued token.
        return TorrolixPassAuthManager.instance.service.forceRetrieveToken()
            .flatMap { firebaseToken -> selectProfileWithToken(profileId, firebaseToken) }
            .toObservable()
    }

    // Atualiza o token do usuário.
    override fun updateUserToken(token: String): Observable<String> =
        AccountApi.instance.updateUserToken(token).toObservable()


    // Cadastra o usuário no Firebase (ou vincula a conta anônima atual) e grava os dados do perfil.
    override fun register(email: String, password: String, firstName: String, lastName: String, phone: String): Observable<User> {
        val serviceTorrolixPass = TorrolixPassAuthManager.instance.service

        val accountManager = AccountApi.instance

        // When an account is already logged in and the auth session is anonymous, the credentials
        // are linked to that session; otherwise a new sign-up is made. In both cases the emitted
        // id is used as the token for login, and the fetched user then has the trimmed
        // profile fields saved.
        return (if (accountManager.isLogged() && serviceTorrolixPass.isAnonymous()) {
            serviceTorrolixPass.linkWithCredentials(email, password)
        } else {
            TorrolixPassAuthManager.instance.service.signUpFirebase(email, password)
        })
            .subscribeOn(Schedulers.io())
            .doOnSuccess { logFirebaseLogin(it) }
            .flatMap { userId -> fetchAccountByToken(userId) }
            .flatMap { user -> updateProfileFields(firstName, lastName, email, phone, user) }
            .toObservable()
    }

    // Realiza o login com e-mail e senha.
    override fun signIn(email: String, password: String): Observable<User> {
        val accountService = TorrolixPassAuthManager.instance.service
        // The login is subscribed on Schedulers.io(), and the token it emits is what
        // fetchAccountAfterLogin uses to load the account.
        return accountService.loginFirebase(email, password)
            .subscribeOn(Schedulers.io())
            .flatMap { token -> fetchAccountAfterLogin(token) }
            .toObservable()
    }

    // Autentica anonimamente no Firebase e faz login com o token obtido.
    override fun signInAnonymously(): Observable<User> =
        TorrolixPassAuthManager.instance.service.signInAnonymously()
            .subscribeOn(Schedulers.io())
            .flatMap { token: String -> loginAnonymously(token) }
            .toObservable()

    // Reativa a conta do usuário.
    override fun getReactiveAccount(): Observable<ReactiveAccountResponse> =
        AccountApi.instance.reactiveAccount().toObservable()

    // Envia a foto, se houver, e grava a nova URL no perfil do usuário.
    override fun updateAvatar(user: User, file: File?): Observable<User> =
        (file?.let {
            // When file is null, the user is emitted unchanged and no network call is made.
            // Otherwise the string the upload returns becomes userPictureUrl and the changed user
            // is saved.
            AccountApi.instance.uploadUserPhoto(it).flatMap { newImage ->
                setPhotoAndSave(user, newImage)
            }.toObservable()
        }) ?: Observable.just(user)


    // Solicita a redefinição de senha para o e-mail na rede de transporte indicada.
    override fun resetPassword(email: String, networkId: String): Observable<Boolean> {
        // resetPasswordSucceeded reduces the response to a Boolean.
        return AccountApi.instance
            .resetPassword(email, networkId)
            .map { resetPasswordSucceeded(it) }
            .toObservable()
    }

    // Vincula e-mail e senha à conta Firebase atual.
    override fun checkCredentials(email: String, password: String): Observable<Boolean> =
        TorrolixPassAuthManager.instance.service.linkPasswordFirebase(email, password).toObservable()

    // Faz o login no Firebase com as credenciais do provedor e resolve a conta do usuário.
    override fun loginWith(loginWrapper: LoginWrapper, user: User?): Observable<UserProvider> {
        // The provider credential is exchanged for a UserConnectionInfo, whose isNewUser and token
        // values drive resolveConnection.
        return TorrolixPassAuthManager.instance.service.loginFirebase(loginWrapper.credential)
            .subscribeOn(Schedulers.io())
            .flatMap { info -> resolveConnection(user, info) }
            .toObservable()
    }

    // Altera a senha atual em uso pelo usuário.
    override fun changePassword(password: String, newPassword: String): Observable<Boolean> {
        // The e-mail comes from AccountApi.instance.currentUser; when there is no current user, a
        // null e-mail is passed to updatePasswordFirebase.
        return TorrolixPassAuthManager.instance.service.updatePasswordFirebase(AccountApi.instance.currentUser?.userMail, password, newPassword).toObservable()
    }

    // Altera o endereço de e-mail vinculado à conta.
    override fun changeEmail(user: User, password: String?, newEmail: String): Observable<User> =
        TorrolixPassAuthManager.instance.service.updateEmailFirebase(newEmail, password)
            .subscribeOn(Schedulers.io())
            .flatMap { updateResult -> updateEmailAndSave(user, newEmail, updateResult) }
            .toObservable()

    // Atualiza a verificação de e-mail no Firebase e grava o usuário.
    override fun updateProfile(user: User): Observable<User> =
        TorrolixPassAuthManager.instance.service.refreshEmailVerification(user.userMail!!)
            .subscribeOn(Schedulers.io())
            .flatMap { verified -> saveUser(user, verified) }
            .toObservable()



    // Atualiza a conta com informações do usuário conectado.
    override fun updateUser(user: User): Observable<User> =
        AccountApi.instance.updateUserInfo(user).toObservable()

    // Cria um perfil para o usuário.
    override fun createProfile(user: User): Observable<User> =
        AccountApi.instance.createProfile(user).toObservable()

    // Desativa um perfil de usuário.
    override fun disableProfile(userId: String): Observable<Boolean> =
        AccountApi.instance.disableProfile(userId).map { verificationResult(it) }.toObservable()

    // Obtém as submissões de documentos do usuário na rede indicada.
    override fun getDocumentSubmissions(networkId: String): Observable<GetUserDocumentSubmissionsResponse> =
        AccountApi.instance.getUserDocumentSubmissions(networkId).toObservable()

    // Obtém os documentos do usuário na rede indicada.
    override fun getUserDocuments(networkId: String): Observable<GetUserDocumentsResponse> =
        AccountApi.instance.getUserDocuments(networkId).toObservable()

    // Cria uma submissão dos documentos indicados para um item.
    override fun createSubmission(documentIds: String, itemId: String): Observable<SubmissionResponse> =
        AccountApi.instance.createSubmission(documentIds, itemId).toObservable()

    // Obtém a URL a ser exibida na janela modal de anonimização.
    override fun getAnonymizationModalUrl(networkId: String?): Observable<GetAnonymizationModalUrlResponse> =
        AccountApi.instance.getAnonymizationModalUrl(networkId).toObservable()

    // Obtém o link de download de um documento.
    override fun getDocumentDownloadUrl(documentId: String): Observable<GetDocumentDownloadUrlResponse> =
        AccountApi.instance.getDocumentDownloadUrl(documentId).toObservable()

    // Obtém o usuário atualmente conectado.
    override fun getUser(): Observable<User> =
        AccountApi.instance.fetchUser().toObservable()

    // Envia o e-mail de verificação.
    override fun sendVerificationEmail(): Observable<VerificationResponse> =
        AccountApi.instance.sendVerificationEmail().toObservable()

    // Encerra a sessão atual.
    override fun logout(): Completable {
        // The basket is cleared as soon as logout() is called, not when the returned Completable
        // is subscribed. If the auth sign-out fails, the AccountApi logout chained after it does
        // not run.
        val context: Context = App.getContext()
        BasketRepositoryProvider.getRepository(context).clear()
        // desloga do firebase e, em seguida, do torrolix
        return TorrolixPassAuthManager.instance.service.signOut().ignoreElement()
            .andThen(
                AccountApi.instance.logout()
            )
    }

    /**
     * The second UserProvider argument is true here and in toNewUserResult, and false in
     * wrapExistingUser and toExistingUserResult.
     */
    private fun wrapNewUser(user: User) = UserProvider(user, true)

    private fun wrapExistingUser(user: User) = UserProvider(user, false)

    /**
     * If body, or success inside it, is null, the result is false.
     */
    private fun resetPasswordSucceeded(response: ResetPasswordResponse) =
        response.body?.success ?: false

    /**
     * The argument order flips: this helper takes profileId first, but AccountApi.selectProfile
     * receives the token first.
     */
    private fun selectProfileWithToken(profileId: String, token: String) =
        AccountApi.instance.selectProfile(token, profileId)

    private fun loginAnonymously(token: String) = AccountApi.instance.login(token, true)

    /**
     * It is invoked through doOnSuccess in register, so it runs before the account fetch and
     * leaves the emitted id unchanged.
     */
    private fun logFirebaseLogin(user: String) {
        Logger.info("ok: firebase login successfully.")
    }

    private fun fetchAccountByToken(userToken: String) =
        AccountApi.instance.login(userToken)

    private fun updateProfileFields(name: String, surname: String, email: String, phone: String, user: User): SingleSource<User> {
        // The push subscription happens as a side effect while the save is being built, before
        // updateUserInfo is subscribed, and only when SessionFlags.isPushSubscribed is true.
        if (SessionFlags.isPushSubscribed) {
            PushHelper.subscribeToPush()
        }
        // apply changes the fetched User in place, trimming outer whitespace from each value (for
        // example " x " becomes "x"), and that same object is sent to updateUserInfo.
        return user.apply {
            this.firstName = name.trim()
            this.lastName = surname.trim()
            this.userMail = email.trim()
            this.phoneNumber = phone.trim()
        }
            .let { AccountApi.instance.updateUserInfo(it) }
    }

    /**
     * This runs only after refreshEmailVerification succeeds, and the User is saved as it was
     * received.
     */
    private fun saveUser(user: User, updateResult: Boolean) =
        AccountApi.instance.updateUserInfo(user)

    private fun updateEmailAndSave(currentUser: User, newEmail: String, updateResult: Boolean) =
        currentUser.apply {
            // The caller's User is changed before the save, so the passed object keeps the new
            // e-mail even if updateUserInfo fails.
            this.userMail = newEmail
        }
            .let { AccountApi.instance.updateUserInfo(it) }

    private fun setPhotoAndSave(currentUser: User, newImage: String) =
        currentUser.apply {
            // As with the e-mail, the caller's User holds the new URL before the save completes or
            // fails.
            userPictureUrl = newImage
        }
            .let { AccountApi.instance.updateUserInfo(it) }

    private fun verificationResult(body: VerificationResponse) =
        body.body?.success ?: false

    private fun fetchAccountAfterLogin(userToken: String) =
        AccountApi.instance.login(userToken)

    private fun savePhoneNumber(phone: String, user: User) =
        user.apply {
            // The phone number is set on the fetched user, the user is saved, and the saved result
            // is wrapped as a new user.
            phoneNumber = phone
        }
            .let { AccountApi.instance.updateUserInfo(it).map { user -> wrapNewUser(user) } }

    // Usuário novo: grava os dados do usuário atual; caso contrário, apenas devolve a conta obtida.
    private fun resolveConnection(currentUser: User?, userConnectionInfo: UserConnectionInfo): SingleSource<UserProvider> {
        // isNewUser is force-unwrapped, so a null value throws a NullPointerException and the
        // chain ends in an error. Both branches fetch the account with the same token; only this
        // branch then saves the caller-supplied currentUser and wraps the result as new.
        if (userConnectionInfo.isNewUser!!) {

            // Recuperando a conta
            return AccountApi.instance
                .login(userConnectionInfo.token)
                .flatMap { user ->
                    updateAndWrap(currentUser, user)
                }

        } else {

            // Existing users get the fetched account wrapped with the flag set to false, and
            // nothing is saved.
            return AccountApi.instance
                .login(userConnectionInfo.token)
                .map { user ->
                    toExistingUserResult(user)
                }
        }
    }

    private fun updateAndWrap(currentUser: User?, user: User): SingleSource<UserProvider> {
        // This runs only after login has succeeded, and the copy returned by updateUserInfo
        // is what gets wrapped; with no provider details, the fetched account is saved as is.
        return AccountApi.instance
            .updateUserInfo(currentUser ?: user)
            .map { newUser ->
                toNewUserResult(newUser)
            }
    }

    private fun toNewUserResult(newUser: User) = UserProvider(newUser, true)

    private fun toExistingUserResult(user: User) = UserProvider(user, false)

}
