/*
 * Turns the account settings screen's form events into UI states: each event subtype goes to its
 * own handler, and all handlers are merged into one state stream. Field checks are synchronous and
 * answer with a single validation state. A submitted form writes its values into the User and
 * checks mandatory fields. It then either updates the current profile or creates a new one through
 * the injected AccountApi, on a background scheduler, and delivers the result on the Android main
 * thread. Loading states surround every submission, and any error on the merged stream becomes one
 * info or error message.
 */
package fr.torrolix.grandlac.ui.settings.account

import account.settings.ProfileState
import account.settings.UiState
import app.api2.AccountApi
import app.api.TorrolixPassAuthManager as AuthManager
import app.api.AccountApi as SessionManager
import basket.BasketRepositoryProvider
import app.checkout.flow.AppUtils
import app.di.AppComponent
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.common.model.UserAddress
import fr.torrolix.ticket.service.utils.getErrorText
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import java.io.File
import javax.inject.Inject
import logging.Logger
import app.registry.ServiceRegistry
import app.res.App
import app.res.ResourceIds2
import app.res.StringIds
import app.res.getResources2
import app.ticket.util.EmailValidator
import app.ticket.util.containsSpecialChar
import util.hasAnyCharInAlphabet
import app.ticket.util.isTokenInvalidError
import app.ticket.util.isValidNumber
import app.ticket.util.toLatinDigits

class SettingsAccountTranslator : BaseTranslator<ProfileState, UiState>() {
    /**
     * Set by inject(component); any network call made before injection fails on the uninitialized
     * lateinit property.
     */
    @Inject
    lateinit var userRepository: AccountApi

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    /**
     * ofType splits the incoming events by class, so each subtype reaches exactly one handler, and
     * mergeArray interleaves their outputs in arrival order.
     */
    override fun Observable<ProfileState>.transform(): Observable<UiState> {
        return Observable.mergeArray(
            handleInit(ofType(ProfileState.EditModeToggle::class.java)),
            handleValidate(ofType(ProfileState.ProfileFormData::class.java)),
            handleVerifyFirstName(ofType(ProfileState.TitleText::class.java)),
            handleVerifyLastName(ofType(ProfileState.SubtitleText::class.java)),
            handleVerifyPhoneNumber(ofType(ProfileState.MessageText::class.java)),
            handleVerifyNameIdentical(ofType(ProfileState.NameData::class.java)),
            handleVerifyInfo(ofType(ProfileState.ProfileDetails::class.java)),
            )
            .onErrorReturn(ErrorMapper())
    }

    /**
     * Maps a stream error to the UI state that onErrorReturn emits last before the merged stream
     * completes.
     */
    class ErrorMapper : Function<Throwable, UiState> {
        override fun apply(t: Throwable) = mapError(t)

        /**
         * Every error is logged first; a token-invalid error becomes an InfoMessage and any other
         * becomes an ErrorMessage, both carrying text resolved against the application context.
         */
        private fun mapError(it: Throwable): UiState {
            Logger.error(it)
            return if (it.isTokenInvalidError()) {
                UiState.InfoMessage(it.getErrorText(App.getAppContext()))
            } else {
                UiState.ErrorMessage(it.getErrorText(App.getAppContext()))
            }
        }
    }

    fun handleInit(source: Observable<ProfileState.EditModeToggle>): Observable<UiState> {
        return source.flatMap { Companion.initialState(it) }
    }

    fun handleValidate(source: Observable<ProfileState.ProfileFormData>): Observable<UiState> {
        return source.flatMap { validateAndSubmit(this, it) }
    }

    fun handleVerifyFirstName(source: Observable<ProfileState.TitleText>): Observable<UiState> {
        return source.flatMap { verifyFirstName(this, it) }
    }

    fun handleVerifyLastName(source: Observable<ProfileState.SubtitleText>): Observable<UiState> {
        return source.flatMap { verifyLastName(this, it) }
    }

    fun handleVerifyInfo(source: Observable<ProfileState.ProfileDetails>): Observable<UiState> {
        return source.flatMap { Companion.verifyInfo2(it) }
    }

    fun handleVerifyNameIdentical(source: Observable<ProfileState.NameData>): Observable<UiState> {
        return source.flatMap { Companion.verifyNameIdentical(it) }
    }

    fun handleVerifyPhoneNumber(source: Observable<ProfileState.MessageText>): Observable<UiState> {
        return source.flatMap { verifyPhoneNumber(it) }
    }

    /**
     * Emits LoadingState(true) before anything from source, and LoadingState(false) once source
     * completes; e.g. an incomplete form yields LoadingState(true), ErrorMessage,
     * LoadingState(false).
     */
    fun withLoading(source: Observable<UiState>): Observable<UiState> {
        return source.startWith(UiState.LoadingState(loading = true))
            .concatWith(Observable.just(UiState.LoadingState(loading = false)))
    }

    /**
     * The steps are chained so each depends on the previous one: createProfile's reply supplies
     * the profileId, assignIdAndFetch stores it on user and selects the profile, uploadPicture
     * clears the basket and uploads the avatar if one was given, and fetchProfile selects again
     * using the stored id. Work runs on the tertiary service; only the final UserLoaded, built
     * from the local user, is emitted on the main thread.
     */
    fun createNewProfile(user: User, newProfilePicture: File?): Observable<UiState> {
        return userRepository.createProfile(user)
            .subscribeOn(ServiceRegistry.getTertiaryService())
            .flatMap { assignIdAndFetch(user, this, it) }
            .flatMap { uploadPicture(newProfilePicture, this, user, it) }
            .flatMap { fetchProfile(this, user, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { onProfileCreated(user, it) }
    }

    /**
     * updateAvatar is called even when newProfilePicture is null; its resulting User is passed to
     * updateUser, and the updated user is emitted as UserSelected on the main thread.
     */
    fun updateProfileWithPicture(user: User, newProfilePicture: File?): Observable<UiState> {
        return userRepository.updateAvatar(user, newProfilePicture)
            .subscribeOn(ServiceRegistry.getTertiaryService())
            .flatMap { updateProfile(this, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { onProfileUpdated(it) }
    }

    /**
     * The phone is only checked when the configuration flag makes it mandatory, with a null number
     * checked as an empty string; e.g. flag true, names valid, phone null gives false, while flag
     * false gives true.
     */
    fun isUserInfoComplete(user: User): Boolean {
        val isPhoneNumberValid =
            if (getResources2().getBoolean(ResourceIds2.configuration_is_phone_mandatory)) {
                isValidNumber(user.phoneNumber ?: "")
            } else {
                true
            }
        val hasFirstName = isFilled(user.firstName)
        val hasLastName = isFilled(user.lastName)
        return (hasFirstName && hasLastName && isPhoneNumberValid) || false
    }

    /**
     * A null name counts as not filled; otherwise the result is whatever AppUtils.isValidName
     * decides.
     */
    fun isFilled(text: String?): Boolean {
        return text?.let { AppUtils.isValidName(it) } ?: false
    }

    companion object {
        /**
         * Outside edit mode a blank User is emitted and isParent is always false; in edit mode the
         * session user is used, or a blank User when no one is signed in, whose null isParent
         * reads as false.
         */
        private fun initialState(action: ProfileState.EditModeToggle): ObservableSource<UiState.MainProfileLoaded> {
            val isEditMode = action.editMode
            val currentUser = SessionManager.currentUser
            val user = currentUser ?: User()
            val result = user.isParent ?: false
            val isParent = result && isEditMode

            return Observable.just(
                UiState.MainProfileLoaded(
                    if (isEditMode) {
                        user
                    } else {
                        User()
                    },
                    isParent,
                )
            )
        }

        /**
         * Writes the form fields straight into action.user, so the caller's User object is changed
         * even when validation then fails.
         */
        private fun validateAndSubmit(
            translator: SettingsAccountTranslator,
            action: ProfileState.ProfileFormData,
        ): ObservableSource<UiState> {
            val user = action.user
            val editMode = action.editMode
            val newProfilePicture = action.newProfilePicture
            user.firstName = action.firstName
            user.lastName = action.lastName
            user.phoneNumber = action.phoneNumber
            // A null date leaves the existing birth date untouched.
            action.dateOfBirth?.let { date ->
                user.setBirthDateFromDate(date)
                // Keep the birth date in Latin digits
                user.birthDate = user.birthDate?.toLatinDigits()
            }
            // Creating the address first guarantees the non-null assertion on the next step cannot
            // throw.
            if (user.address == null) {
                user.address = UserAddress()
            }
            user.address!!.apply {
                addressStreetNumber = action.streetNumber
                addressRoute = action.streetName
                addressCity = action.city
                addressPostalCode = action.postalCode
            }
            // Check mandatory fields
            return translator.withLoading(
                if (translator.isUserInfoComplete(user)) {
                    if (editMode) {
                        translator.updateProfileWithPicture(user, newProfilePicture)
                    } else {
                        translator.createNewProfile(user, newProfilePicture)
                    }
                } else {
                    Observable.just(UiState.ErrorMessage("User info not complete"))
                },
            )
        }

        /**
         * A name that passes isFilled is valid with no message. Otherwise the message starts at
         * common_alert_first_name_check. It becomes common_alert_name_format4 if EmailValidator
         * rejects the characters or length. When those pass, it becomes common_alert_name_format2
         * if no alphabet character exists, or common_alert_last_name_check for a special character
         * or a failed isValidName.
         */
        private fun verifyFirstName(
            translator: SettingsAccountTranslator,
            it: ProfileState.TitleText,
        ): ObservableSource<UiState.EmailValidation> {
            val firstName = it.text
            if (!translator.isFilled(firstName)) {
                var resId: Int? = StringIds.common_alert_first_name_check
                if (EmailValidator.hasValidCharacters(firstName) &&
                    EmailValidator.hasValidLength(firstName)
                ) {
                    if (!hasAnyCharInAlphabet(firstName)) {
                        resId = StringIds.common_alert_name_format2
                    } else if (firstName.containsSpecialChar() || !AppUtils.isValidName(firstName)) {
                        resId = StringIds.common_alert_last_name_check
                    }
                } else {
                    resId = StringIds.common_alert_name_format4
                }
                return Observable.just(UiState.EmailValidation(false, resId))
            } else {
                return Observable.just(UiState.EmailValidation(true))
            }
        }

        /**
         * Same decision order as verifyFirstName, except that a character or length failure
         * reports common_alert_name_format5.
         */
        private fun verifyLastName(
            translator: SettingsAccountTranslator,
            it: ProfileState.SubtitleText,
        ): ObservableSource<UiState.PasswordValidation> {
            val lastName = it.text
            if (!translator.isFilled(lastName)) {
                var passwordError: Int? = StringIds.common_alert_first_name_check
                if (EmailValidator.hasValidCharacters(lastName) &&
                    EmailValidator.hasValidLength(lastName)
                ) {
                    if (!hasAnyCharInAlphabet(lastName)) {
                        passwordError = StringIds.common_alert_name_format2
                    } else if (lastName.containsSpecialChar() || !AppUtils.isValidName(lastName)) {
                        passwordError = StringIds.common_alert_last_name_check
                    }
                } else {
                    passwordError = StringIds.common_alert_name_format5
                }
                return Observable.just(UiState.PasswordValidation(false, passwordError))
            } else {
                return Observable.just(UiState.PasswordValidation(true))
            }
        }

        /**
         * In edit mode the form is valid only when at least one field differs from the session
         * user or a new picture was picked; e.g. only the phone changed gives true, nothing
         * changed gives false, and no session user always gives false. When creating, both names
         * just need to be non-empty.
         */
        private fun verifyInfo2(
            it: ProfileState.ProfileDetails,
        ): ObservableSource<UiState.FormValidState> =
            it.run {
                val isFormValid =
                    if (editMode) {
                        // Verify change for profile update
                        val currentUser = SessionManager.currentUser
                        if (currentUser != null) {
                            // Address fields are compared through a safe call, so a session user
                            // without an address matches only form values that are null.
                            if (firstName != currentUser.firstName ||
                                lastName != currentUser.lastName ||
                                phoneNumber != currentUser.phoneNumber ||
                                streetNumber != currentUser.address?.addressStreetNumber ||
                                streetName != currentUser.address?.addressRoute ||
                                city != currentUser.address?.addressCity ||
                                postalCode != currentUser.address?.addressPostalCode ||
                                dateOfBirth != currentUser.parseBirthDate() ||
                                newProfilePicture != null
                            ) {
                                true
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    } else {
                        firstName.isNotEmpty() && lastName.isNotEmpty()
                    }
                Observable.just(UiState.FormValidState(valid = isFormValid))
            }

        /**
         * Valid only when both names are present, non-empty and different; equal names report
         * common_alert_name_format3, and missing or empty names are invalid with no message. The
         * comparison is case-sensitive, so "Anne" and "anne" pass.
         */
        private fun verifyNameIdentical(it: ProfileState.NameData): ObservableSource<UiState.NameValidation> {
            val firstName = it.firstName
            val lastName = it.lastName
            return if (firstName != null && lastName != null) {
                if (firstName.isNotEmpty() && lastName.isNotEmpty()) {
                    if (firstName == lastName) {
                        Observable.just(
                            UiState.NameValidation(
                                false,
                                StringIds.common_alert_name_format3,
                            ),
                        )
                    } else {
                        Observable.just(UiState.NameValidation(true))
                    }
                } else {
                    Observable.just(UiState.NameValidation(false))
                }
            } else {
                Observable.just(UiState.NameValidation(false))
            }
        }

        /**
         * A null or empty number is accepted so the field can stay blank; only a non-empty number
         * that fails isValidNumber is rejected.
         */
        private fun verifyPhoneNumber(
            it: ProfileState.MessageText,
        ): ObservableSource<UiState.PhoneValidation> {
            val phoneNumber = it.text
            if (!phoneNumber.isNullOrEmpty() && !isValidNumber(phoneNumber)) {
                return Observable.just(
                    UiState.PhoneValidation(
                        false,
                        StringIds.common_error_phone_number_invalid,
                    ),
                )
            } else {
                return Observable.just(UiState.PhoneValidation(true))
            }
        }

        /**
         * The basket repository is cleared on every profile creation, whether or not a picture was
         * supplied; without a picture the local user passes on unchanged.
         */
        private fun uploadPicture(
            newProfilePicture: File?,
            translator: SettingsAccountTranslator,
            user: User,
            it: User,
        ): ObservableSource<User> {
            BasketRepositoryProvider.getRepository(App.getAppContext()).clear()
            return newProfilePicture?.let {
                translator.userRepository.updateAvatar(user, it)
            } ?: Observable.just(user)
        }

        private fun updateProfile(
            translator: SettingsAccountTranslator,
            it: User,
        ): ObservableSource<User> = translator.userRepository.updateUser(it)

        private fun onProfileUpdated(updatedUser: User): ObservableSource<UiState.UserSelected> {
            Logger.info("ok: user info updated successfully.")
            return Observable.just(UiState.UserSelected(updatedUser))
        }

        /**
         * Ignores the incoming value and relies on user.profileId, which assignIdAndFetch must
         * have set earlier in the chain.
         */
        private fun fetchProfile(
            translator: SettingsAccountTranslator,
            user: User,
            it: User,
        ): ObservableSource<User> =
            translator.userRepository.selectProfile(
                AuthManager.instance.cacheToken,
                user.profileId!!,
            )

        /**
         * Copies the server-assigned profileId onto the local user; a reply without an id makes
         * the non-null assertion throw, which surfaces through ErrorMapper.
         */
        private fun assignIdAndFetch(
            user: User,
            translator: SettingsAccountTranslator,
            it: User,
        ): ObservableSource<User> {
            user.profileId = it.profileId
            return translator.userRepository.selectProfile(
                AuthManager.instance.cacheToken,
                user.profileId!!,
            )
        }

        /**
         * Emits the local user, which by now carries the new profileId, rather than the profile
         * fetched from the server.
         */
        private fun onProfileCreated(user: User, it: User): ObservableSource<UiState.UserLoaded> {
            return Observable.just(UiState.UserLoaded(user))
        }
    }
}
