/*
 * Lets the user pick a department from a set of tagged images, then checks that department's
 * stations before opening the home screen. A touch on an image goes through TagTouchListener,
 * which ignores transparent pixels, and ends in tagClickListener. That listener maps the view tag
 * to a Department, highlights the image and calls loadStations. loadStations queries the
 * department's site and, only if stations come back, stores the department, resets basket, lines
 * and stations, and opens HomeActivity. The select button offers the same departments through a
 * chooser dialog.
 */
package fr.torrolix.catp.ui.deparment

import app.di2.screenInjector
import app.checkout.flow.DialogUtils
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import api.client.ApiClient
import app.ticket.util.appName
import app.ticket.util.appResources
import app.ui.base.BaseActivity
import basket.BasketRepositoryProvider
import app.ui.DepartmentChooserDialog
import fr.torrolix.catp.ScoopApplication
import app.ui.binding2.DepartmentBinding as ActivityDepartementBinding
import fr.torrolix.catp.ui.home.HomeActivity
import fr.catp.torrolix.vitalis.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import app.region.Department
import app.model2.LineService
import app.model2.StationService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.util.AppConfiguration
import app.util.LocalStorage
import app.util.appContext
import app.util.hide
import app.util.isNetworkAvailable
import app.util.scheduleAction
import app.util.show
import app.util.startActivity

class DepartmentActivity : BaseActivity<ActivityDepartementBinding>() {

    @Inject lateinit var stationsRepository: StationService

    @Inject lateinit var linesRepository: LineService

    /**
     * Holds the station request subscriptions and is disposed in onDestroy, so a late response no
     * longer reaches this activity's views.
     */
    val disposables = CompositeDisposable()

    override val bindingInflater: (LayoutInflater) -> ActivityDepartementBinding get() {
        return ActivityDepartementBinding::inflate
    }


    interface TagClickListener {
        fun onTagClick(tag: Any)
    }

    val tagClickListener : TagClickListener

    // Only reacts to touches on non-transparent pixels of the department shape
    class TagTouchListener(
        val tagClickListener: TagClickListener,
        val tag: Any
    )   : View.OnTouchListener {
        /**
         * Reads the pixel under the finger from the view's drawing cache, which
         * attachTouchListener turns on. A nonzero ARGB value means a visible part of the shape.
         * Returning true on ACTION_DOWN keeps the gesture, so the click fires on ACTION_UP.
         * Returning false on a transparent pixel lets the touch reach an overlapping image below.
         */
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            try {
                val bitmap = Bitmap.createBitmap(view.drawingCache)
                val pixel = bitmap.getPixel(motionEvent.x.toInt(), motionEvent.y.toInt())
                if (pixel != 0) {
                    if (motionEvent.action == MotionEvent.ACTION_UP) {
                        tagClickListener.onTagClick(tag)
                    }
                    return true
                }
            } catch (e: Exception) {
                // Coordinates outside the bitmap, for instance, end here, and the touch is not
                // consumed.
                timber.log.Timber.e(e)
            }

            return false
        }
    }

        init {
        // Injection runs at construction, before onCreate, so the repositories are set before any
        // listener can fire.
        ScoopApplication.getInstance().screenInjector().injectDepartment(this)
        tagClickListener = object : TagClickListener {
            override fun onTagClick(tag: Any) {
                val department = findDepartmentByTag(tag)
                selectTagView(tag)
                loadStations(department)
            }
        }
    }


    /**
     * Compares the tag with equals against each image's tag in order, so the first match wins. A
     * tag that matches no image, such as the "undefined" fallback, gives Department.UNKNOWN.
     */
    fun findDepartmentByTag(tag: Any): Department {
        return when (tag) {
            binding.imgDept09.tag -> Department.ARIEGE
            binding.imgDept11.tag -> Department.AUDE
            binding.imgDept12.tag -> Department.AVEYRON
            binding.imgDept30.tag -> Department.GARD
            binding.imgDept31.tag -> Department.HAUTE_GARONNE
            binding.imgDept32.tag -> Department.GERS
            binding.imgDept34.tag -> Department.HERAULT
            binding.imgDept46.tag -> Department.LOT
            binding.imgDept48.tag -> Department.LOZERE
            binding.imgDept65.tag -> Department.HAUTES_PYRENEES
            binding.imgDept66.tag -> Department.PYRENEES_ORIENTALES
            binding.imgDept81.tag -> Department.TARN
            binding.imgDept82.tag -> Department.TARN_ET_GARONNE
            else -> Department.UNKNOWN
        }
    }

    fun selectTagView(tag: Any) {
        // The range 1..childCount with index i - 1 visits every child and is empty when there are
        // none. Only the ImageView whose tag equals the given tag ends up selected.
        for (i in 1..binding.layoutCard.childCount) {
            val child = binding.layoutCard.getChildAt(i - 1)
            if (child is ImageView) {
                child.isSelected = child.tag == tag
            }
        }
    }

    fun setupCloseButton() {
        val currentDepartment = LocalStorage.department
        // The close button appears only when a known department is already stored, while back and
        // up navigation finish in every case.
        if (currentDepartment.isKnown) {
            binding.ivClose.visibility = View.VISIBLE
            binding.ivClose.setOnClickListener {
                finish()
            }
        } else {
            binding.ivClose.visibility = View.GONE
        }
    }

    fun setupTags() {
        val currentDepartment = LocalStorage.department
        val tags = mutableListOf<Any>()
        // Each image gets the touch listener and starts selected if it matches the stored
        // department. Its tag is collected in layout order.
        for (i in 1..binding.layoutCard.childCount) {
            val child = binding.layoutCard.getChildAt(i - 1)
            if (child is ImageView) {
                attachTouchListener(child)
                if (currentDepartment.isKnown) {
                    val department = findDepartmentByTag(child.tag)
                    if (currentDepartment == department) {
                        child.isSelected = true
                    }
                }
                tags.add(child.tag)
            }
        }
        // Images whose tag matches no department appear in the dialog list as UNKNOWN.
        val departments = tags.map { findDepartmentByTag(it) }
        binding.btnSelect.setOnClickListener {
            showDepartmentDialog(departments)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun attachTouchListener(child: ImageView) {
        // Required for TagTouchListener to read pixels. A null tag is replaced by "undefined",
        // which findDepartmentByTag maps to UNKNOWN.
        child.isDrawingCacheEnabled = true
        child.setOnTouchListener(
            TagTouchListener(
                tagClickListener,
                child.tag ?: "undefined"
            )
        )
    }

    fun loadStations(department: Department) {

        // Without a network only an alert is shown, and nothing else changes.
        if (isNetworkAvailable()) {

            binding.progressBar.show()

            // A new client is built on every call with the department's siteUrl as its base, so
            // each department's stations come from its own site.
            val retrofit = Retrofit.Builder()
                .baseUrl(department.siteUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                .build()

            retrofit.create(ApiClient.FeedService::class.java)
                .getAllStations()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    binding.progressBar.hide()
                    DialogUtils.showAlert(this, appName, it.message)
                }
                .subscribe({ response ->
                    try {
                        // A null or empty station list only raises an alert, and the stored
                        // department is left unchanged.
                        if (response.stationsResponse?.stations.isNullOrEmpty()) {
                            binding.progressBar.hide()
                            DialogUtils.showAlert(
                                this,
                                appName,
                                appResources.getString(R.string.launch_no_gtfs)
                            )
                        } else {
                            // Choosing the stored department again skips the reset and returns to
                            // the existing HomeActivity. Otherwise the department is switched
                            // first, then the basket is cleared and lines and stations are
                            // refreshed. After scheduleAction's 500 delay, HomeActivity starts in
                            // a new task that replaces the whole back stack.
                            if (LocalStorage.department != department) {
                                LocalStorage.switchDepartment(department)
                                BasketRepositoryProvider.getRepository(appContext).clear()
                                linesRepository.refresh()
                                stationsRepository.refresh()
                                scheduleAction(500) {
                                    binding.progressBar.hide()
                                    val intent = Intent(this, HomeActivity::class.java)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.startActivity(this)
                                }

                            } else {
                                binding.progressBar.hide()
                                val intent = Intent(this, HomeActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                intent.startActivity(this)
                            }
                        }
                    } catch (e: Exception) {
                        timber.log.Timber.e(e)
                    }
                }, { timber.log.Timber.e(it) })
                .addTo(disposables)


        } else {
            DialogUtils.showAlert(
                this,
                appName,
                appResources.getString(R.string.common_alert_network_error)
            )
        }
    }

    /**
     * Removes any fragment already tagged "dialog" and commits that with addToBackStack, then
     * shows a new DepartmentChooserDialog under the same tag. The departments go in as an
     * ArrayList under "key_department", the type putParcelableArrayList takes.
     */
    fun showDepartmentDialog(departments: List<Department>) {
        val fragmentManager = supportFragmentManager
        val prev = fragmentManager.findFragmentByTag("dialog")
        val fragmentTransaction = fragmentManager.beginTransaction()
        if (prev != null) {
            fragmentTransaction.remove(prev)
        }
        fragmentTransaction.addToBackStack(null).commit()
        val args = Bundle()
        args.putParcelableArrayList("key_department", ArrayList(departments))
        val departmentDialog = DepartmentChooserDialog()
        departmentDialog.arguments = args
        departmentDialog.show(supportFragmentManager, "dialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a configured backend the images are never set up, and HomeActivity is brought
        // forward instead, while this activity stays unfinished.
        if (AppConfiguration.isBackendConfigured) {
            setupCloseButton()
            setupTags()
        } else {
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.startActivity(this)
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Finishes directly, so leaving this way stores no department.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
