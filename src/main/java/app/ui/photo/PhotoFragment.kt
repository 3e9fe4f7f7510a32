/*
 * Runs the photo step before checkout: it shows a known picture, or asks for one, and lets the
 * user confirm it. The image location comes from saved state or arguments under one shared key.
 * The capture helper callback swaps in a newly picked picture and rewires the confirm button.
 * Confirming a new picture copies it to a file and sends FileSelected to the activity-scoped
 * translator. Its UserLoaded reply updates the shared user list and opens checkout, while
 * confirming an unchanged picture goes straight to checkout.
 */
package app.ui.photo

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.camera.ImageCaptureHelper
import app.checkout.flow.CheckoutFlow
import app.checkout.flow.CurrentOrder
import app.checkout.flow.RemoteConfig
import app.res.StringIds
import app.ui.base2.DelegatingFragment
import app.ui.binding.PhotoSubscriptionBinding
import com.bumptech.glide.Glide
import com.google.gson.Gson
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.photo.PhotoTranslator
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.common.model.payment.BasketItem
import menu.MenuSection
import app.ticket.util.FileHelper
import analytics.Analytics
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class PhotoFragment : DelegatingFragment<PhotoSubscriptionBinding, PhotoAction, PhotoUiState, PhotoTranslator>() {
    private lateinit var imageCaptureHelper: ImageCaptureHelper
    private var imageUrl: String? = null
    private var hasImage: Boolean = false
    /**
     * Read from the arguments, where newInstance puts the basket as JSON, so a fragment rebuilt by
     * the system still has it.
     */
    private val panierItems: ArrayList<BasketItem> by lazy { Gson().fromJson(requireArguments().getString("fr.ticket.basket"), Array<BasketItem>::class.java).toCollection(ArrayList()) }

    companion object PhotoFragmentFactory {
        fun newInstance(imageUrl: String?, panierItemList: ArrayList<BasketItem>): PhotoFragment {
            val fragment = PhotoFragment()
            val args = Bundle()
            // The same key is written in onSaveInstanceState and read in restoreState.
            args.putString("fr.ticket.image", imageUrl)
            args.putString("fr.ticket.basket", Gson().toJson(panierItemList))
            fragment.arguments = args
            return fragment
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PhotoSubscriptionBinding =
        PhotoSubscriptionBinding::inflate

    override val titleRes: Int get() {
        return StringIds.cart_title_cart_base
    }

    override val screenTracker: MenuSection? get() {
        return null
    }

    override val isFullScreen = true

    override fun hasToolbar() = true

    override val isBottomBarVisible = true

    override val isNetworkRequired = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments, so a picture captured before recreation replaces the
        // one passed to newInstance.
        restoreState(savedInstanceState ?: arguments)
        // A null uri leaves the screen untouched; otherwise the new picture is shown, hidden views
        // are revealed and the confirm label changes.
        imageCaptureHelper = ImageCaptureHelper { uri ->
            if (uri != null) {
                imageUrl = uri.toString()
                hasImage = true
                Glide.with(requireContext())
                    .load(uri)
                    .into(binding.userPhoto)
                binding.tvQuestion.visibility = View.VISIBLE
                binding.takePhotoButton.visibility = View.VISIBLE

                binding.userPhoto.visibility = View.VISIBLE
                binding.conservePhotoButton.text = getText(
                    StringIds.verification_photo_label_confirm)

                // Replaces the listener set in onViewCreated; hasImage was just set true, so this
                // always uploads the new uri.
                binding.conservePhotoButton.setOnClickListener {
                    if (hasImage) {
                        handleImageUri(uri)
                    } else {
                        submitPicture()
                    }
                }
            }
        }
        imageCaptureHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Paired with the register call in onCreate.
        imageCaptureHelper.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the captured uri string when there is one, so recreation shows the newest
        // picture.
        outState.putString("fr.ticket.image", imageUrl)
        outState.putBoolean("fr.ticket.hasImage", hasImage)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The isNotEmpty check alone already rejects null, so an empty string counts as having no
        // picture.
        if (imageUrl != null && (imageUrl?.isNotEmpty() == true)) {
            Glide.with(requireActivity())
                .load(imageUrl)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .apply(RequestOptions().circleCrop())
                .into(binding.userPhoto)
            // hasImage is false for a picture from arguments, so this goes straight to checkout
            // unless a capture has set it.
            binding.conservePhotoButton.setOnClickListener {
                if (hasImage) {
                    handleImageUri(Uri.parse(imageUrl))
                } else {
                    submitPicture()
                }
            }
        } else {


            // INVISIBLE keeps the layout space, so the button positions do not shift when a
            // picture arrives.
            binding.tvQuestion.visibility = View.INVISIBLE
            binding.takePhotoButton.visibility = View.INVISIBLE

            binding.userPhoto.visibility = View.INVISIBLE

            binding.conservePhotoButton.text = getText(
                    StringIds.verification_photo_nopicture
            )
            // With no picture the main button opens the image source sheet instead of confirming.
            binding.conservePhotoButton.setOnClickListener {
                imageCaptureHelper.showImageSourceSheet(this, true)
            }
        }

        binding.takePhotoButton.setOnClickListener {
            imageCaptureHelper.showImageSourceSheet(this, true)
        }
        Analytics.track("PassPicture", mapOf("NetworkId" to RemoteConfig.networkIdString))
    }

    private fun submitPicture() {
        // Clears CurrentOrder before checkout opens with the basket list this fragment was created
        // with.
        CurrentOrder.reset()
        parentFragmentManager.popBackStack()
        CheckoutFlow.openCheckoutSteps(requireContext(), this, panierItems)
    }

    private fun restoreState(args: Bundle?) {
        if (args != null) {
            imageUrl = args.getString("fr.ticket.image", null)
            // A picture from arguments is treated as already confirmed; a captured one stays pending.
            hasImage = args.getBoolean("fr.ticket.hasImage", false)
        }
    }

    override fun onUiModel(ui: PhotoUiState) {
        when (ui) {
            is PhotoUiState.LoadingState -> {
                if (ui.isLoading) startLoading() else showEmptyState()
            }
            is PhotoUiState.ErrorState -> {
                showError(resources.getString(StringIds.common_alert_error))
            }
            is PhotoUiState.UserLoaded -> {
                replaceUser(ui.user)
                // Checkout opens only after the updated user has been written back.
                submitPicture()
            }
        }
    }

    /**
     * Scoped to the activity, so the same translator outlives this fragment and is shared with
     * others in that activity.
     */
    override fun createTranslator() = ViewModelProvider(requireActivity(), BaseTranslator.FACTORY).get(PhotoTranslator::class.java)
    private fun replaceUser(user: User) {
        // Copies into a new ArrayList, since getUsers returns a List and setUsers needs an
        // ArrayList. Matching uses profileId and replaces only the first hit: with users [A id 1,
        // B id 2] and an update for id 2 the result is [A, new B]. With no match the unchanged
        // copy is still set.
        val users = ArrayList(getUsers())

        for (index in users.indices) {
            if (users[index].profileId.equals(user.profileId)) {
                users[index] = user
                break
            }
        }

        setUsers(users)
    }

    /**
     * A null uri, or a copy that is not a regular file, shows the generic error, logs the message
     * and sends nothing.
     */
    private fun handleImageUri(uri: Uri?) {
        if (uri == null) {
            showError(getString(StringIds.common_alert_error))
            timber.log.Timber.e("invalid image file")
            return
        }
        val file = FileHelper.createTempFileFromUri(requireContext(), uri, true)
        if (!file.isFile) {
            showError(getString(StringIds.common_alert_error))
            timber.log.Timber.e("invalid image file")
            return
        } else {
            sendUiAction(PhotoAction.FileSelected(file))
        }
    }
}
