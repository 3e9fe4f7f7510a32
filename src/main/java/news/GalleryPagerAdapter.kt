/*
 * ViewPager adapter that shows one centre-cropped image per string in the list, loading each
 * through Glide when the pager creates its page. Each page's root view doubles as the key object.
 * As a result, isViewFromObject compares by equality, and destroyItem casts the key back to a View
 * to remove it. Pages are built only when the pager asks for them, and removed when it discards
 * them.
 */
package news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.ui.binding2.SlidingGalleryBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class GalleryPagerAdapter(private val imageModelArrayList: List<String>) : PagerAdapter() {

    /**
     * @return The number of views available.
     */
    override fun getCount(): Int {
        // The page count follows the list given at construction, which this adapter never changes.
        return imageModelArrayList.size
    }

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by [.instantiateItem]. This method is
     * required for a PagerAdapter to function properly.
     *
     * @param view Page View to check for association with `object`
     * @param object  Object to check for association with `view`
     * @return true if `view` is associated with the key object `object`
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * [.finishUpdate].
     *
     * @param view The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        // Inflated without attaching, so the root can be added to the container explicitly below.
        val binding = SlidingGalleryBinding.inflate(LayoutInflater.from(view.context), view, false)
        val options = RequestOptions()
            .centerCrop()

        // The load is tied to the container's context, and centre-cropping makes the image fill
        // the view, trimming whatever overflows.
        Glide.with(view.context)
            .load(imageModelArrayList[position])
            .apply(options)
            .into(binding.image)
        // The page must be in the container before the pager finishes its update, so it is added
        // here before returning.
        view.addView(binding.root, 0)
        return binding.root
    }

    /**
     * Remove a page for the given position.  The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from [.finishUpdate].
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by
     * [.instantiateItem].
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
