/*
 * Shows a bottom sheet listing the given users, marks the one whose profileId matches
 * AccountApi.currentUser with a check, and reports choices to the hosting activity through
 * UserListener. Tapping the active row only closes the sheet, and tapping another passes its
 * position to onTabSelected. The add button asks for a refresh. Swiping a row, allowed only when
 * the active profile is listed first, passes that user to onUserUpdated. Once the dialog is shown
 * it is stretched to the screen height minus system bars and expanded, and ten seconds after the
 * view is created a simulated swipe is played on the list.
 */
package app.profile.select

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.AccountApi
import app.res.DrawableIds
import app.res.IntegerResources
import app.res.LayoutResources
import app.res.ResourceIds
import app.res.StyleResources
import app.ticket.util.SwipeToDeleteCallback
import app.ticket.util.simulateSwipe
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import de.hdodenhof.circleimageview.CircleImageView
import app.ui.binding.BottomSheetProfileSelectionBinding as FragmentBottomSheetProfileSelectionBinding
import fr.torrolix.ticket.common.model.User
import recycler.LayoutAdapter
import shop.UserListener

class ProfileSelectionSheet: BottomSheetDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter casts it and fails
     * outside that window.
     */
    private var _binding: FragmentBottomSheetProfileSelectionBinding? = null
    /**
     * Set in onAttach only when the context implements UserListener; every click, swipe and
     * confirm path calls it.
     */
    private lateinit var listener: UserListener
    private lateinit var adapter: LayoutAdapter<User>
    private lateinit var recyclerView: RecyclerView
    /**
     * Read once from the arguments, where create puts the users as JSON, and used directly as the
     * adapter's backing list, so row positions index straight into it.
     */
    private val items: ArrayList<User> by lazy { Gson().fromJson(requireArguments().getString("users"), Array<User>::class.java).toCollection(ArrayList()) }
    /**
     * Main-thread handler for the delayed swipe demonstration; its callbacks are removed in
     * onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())
    companion object {
        // Puts allUsers into the fragment arguments, which the system keeps when it recreates
        // the sheet.
        fun create(allUsers: ArrayList<User>): ProfileSelectionSheet {
            val sheet = ProfileSelectionSheet()
            sheet.arguments = Bundle().apply { putString("users", Gson().toJson(allUsers)) }
            return sheet
        }
    }

    private val binding: FragmentBottomSheetProfileSelectionBinding
        get() = _binding as FragmentBottomSheetProfileSelectionBinding

    private fun onCloseClick() {
        dismiss()
    }

    /**
     * Handles the add-profile button: the listener is told to refresh before the sheet goes away.
     */
    private fun onConfirmClick() {
        listener.onRefresh()
        dismiss()
    }

    /**
     * Posts through the RecyclerView so the swipe runs on its UI queue after work already queued
     * there.
     */
    private fun postRecyclerLayout(){
        recyclerView.post {
            animateRecycler()
        }
    }

    /**
     * Plays a demonstration swipe on the list; the direction, distance, step and duration are
     * passed to simulateSwipe as they stand.
     */
    private fun animateRecycler(){
        simulateSwipe(
            recyclerView,
            position = 1,
            translationX = 200,
            swipeDirection = 16,
            duration = 1500
        )
    }
    override fun getTheme(): Int {
        return StyleResources.Theme_TorrolixBottomSheet
    }

    /**
     * Returns the usable height in pixels. On API 30 and later it is the window bounds minus
     * system-bar insets, counted even while the bars are hidden; for example bounds of 2400 with a
     * top inset of 80 and a bottom inset of 48 give 2272. Older versions read heightPixels from
     * the default display.
     */
    private fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = wm.currentWindowMetrics
            val insets =
                metrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            metrics.bounds.height() - insets.bottom - insets.top
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getMetrics(metrics)
            metrics.heightPixels
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UserListener) {
            listener = context
        }
    }

    /**
     * The show listener delays sizing until the dialog is displayed, when its design_bottom_sheet
     * container can be found.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener { di -> onDialogShown(di) }
        }
    }

    private fun onDialogShown(di: DialogInterface) {
        // The cast holds because the default dialog of a BottomSheetDialogFragment is a
        // BottomSheetDialog.
        val dialog = di as BottomSheetDialog
        setupBottomSheet(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentBottomSheetProfileSelectionBinding.inflate(inflater, container, false)

        return requireNotNull(_binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Dropping pending callbacks stops the ten-second swipe demonstration from running against
        // a destroyed view.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { onCloseClick() }
        binding.addProfileButton.setOnClickListener { onConfirmClick() }

        // Each row shows first and last name, a circle-cropped picture or the default image, and a
        // check mark only on the active profile.
        adapter= LayoutAdapter<User>(
            layoutResId= LayoutResources.view_holder_profile,
            items = items,
            onBind = { holder, user, position ->
                val firstName = holder.itemView.findViewById<TextView>(ResourceIds.firstNameTextView)
                val lastName  = holder.itemView.findViewById<TextView>(ResourceIds.lastNameTextView)
                val image     = holder.itemView.findViewById<CircleImageView>(ResourceIds.imgProfilePicture)
                val check     = holder.itemView.findViewById<ImageView>(ResourceIds.imgCheckMark)

                val isActive = user.profileId == AccountApi.currentUser?.profileId
                check.visibility = if (isActive) View.VISIBLE else View.GONE

                // The active profile only closes the sheet; another one is reported to the listener
                holder.itemView.setOnClickListener {
                    // isActive and position are captured at bind time, so a click acts on what the
                    // row showed when it was bound.
                    if (isActive) {
                        dismiss()
                    } else {
                        // Reports the row's position, which is its index in items, and then closes
                        // the sheet.
                        listener.onTabSelected(position)
                        dismiss()
                    }
                }

                firstName.text = user.firstName
                lastName.text  = user.lastName
                val url = user.userPictureUrl
                if (!url.isNullOrEmpty()) {
                    // Non-empty URLs are loaded remotely; a null or empty URL falls back to the
                    // bundled default image.
                    Glide.with(image.context)
                        .load(url)
                        .apply(RequestOptions().circleCrop())
                        .into(image)
                } else {
                    loadDefaultImage(image)
                }
            }
        )
        recyclerView = view.findViewById(ResourceIds.other_profiles)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The list is mirrored when the mirror_degree integer resource equals 180; any other value
        // keeps left-to-right.
        recyclerView.layoutDirection =if(requireContext().resources.getInteger(IntegerResources.mirror_degree) == 180)View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        recyclerView.adapter = adapter

        // Swipe gestures are attached only when the list is non-empty and its first user is the
        // current profile; otherwise rows cannot be swiped.
        if (items.isNotEmpty()){
            if (AccountApi.currentUser?.profileId == items.first().profileId) {
                val swipeToDeleteCallback = SwipeCallback(requireContext())
                val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)
                itemTouchHelper.attachToRecyclerView(recyclerView)
            }
        }
        // The swipe demonstration is scheduled after 10000 ms, that is ten seconds; leaving
        // earlier cancels it through onDestroyView.
        handler.postDelayed({
            postRecyclerLayout()
        }, 10000)
    }

    /**
     * An inner class so it can reach this sheet's listener, items and dismiss.
     */
    private inner class SwipeCallback(context: Context): SwipeToDeleteCallback(context){
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The swiped row's adapterPosition indexes items to pick the user passed to
            // onUserUpdated, then the sheet closes.
            listener.onUserUpdated(
                items[viewHolder.adapterPosition]
            )
           dismiss()
        }
    }

    private fun loadDefaultImage(view: ImageView) {
        Glide.with(view.context)
            .load(DrawableIds.profil_img_default_add)
            .apply(RequestOptions().circleCrop())
            .into(view)
    }

    /**
     * Sets the sheet container's height to getScreenHeight's value and forces the expanded state,
     * so the sheet opens at full usable height instead of peeking. If the container is not found,
     * nothing changes.
     */
    private fun setupBottomSheet(dialog: BottomSheetDialog) {
        val bottomSheet: FrameLayout? = dialog.findViewById(ResourceIds.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            val layoutParams = it.layoutParams
            val screenHeightNoBars = getScreenHeight(requireActivity())
            layoutParams?.height = screenHeightNoBars
            it.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
