/*
 * Shows a single news item. When its view is created it shows a spinner and posts LoadActuality
 * with the id taken from its arguments to the activity-scoped NewsTranslator. When a Detail state
 * comes back, it fills the web view, title, subtitle, image, dates and gallery, then hides the
 * spinner. Every field tolerates a null item by falling back to empty text or a hidden image.
 */
package app.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.base.TranslatedFragment
import app.util.formatFrenchDateTime
import app.util.makeInvisible
import app.util.show
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.ui.binding2.FragmentDetailActualityBinding
import fr.torrolix.catp.repo.model.Actuality
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.news.NewsTranslator
import fr.catp.torrolix.vitalis.R
import news.GalleryPagerAdapter

class NewsDetailFragment : TranslatedFragment<FragmentDetailActualityBinding, ActualityAction, NewsUiState, NewsTranslator>() {

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentDetailActualityBinding {
        return FragmentDetailActualityBinding::inflate
    }

    companion object {
        /**
         * The id is stored even when null, and onViewCreated reads it back under the same key; the
         * fragment should be built here so that the arguments exist.
         */
        fun newInstance(idActuality: String?): NewsDetailFragment {
            val fragment = NewsDetailFragment()
            val args = Bundle()
            args.putString(ARG_ACTUALITY_KEY, idActuality)
            fragment.arguments = args
            return fragment
        }

        private const val ARG_ACTUALITY_KEY = "actuality_key"
    }

    /**
     * Only Detail is handled, so the spinner stays visible until that state arrives.
     */
    override fun render2(newState: NewsUiState) {
        if (newState is NewsUiState.Detail) {
            bindActuality(newState.news)
            binding.progressBar.makeInvisible()
        }
    }

    private fun bindActuality(actuality: Actuality?) {
        // With no content, the web view keeps whatever it showed before.
        actuality?.content?.let { content ->
            binding.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
        }

        binding.titleText.text = actuality?.title ?: ""
        binding.subtitleText.text = actuality?.subtitle ?: ""

        val image = actuality?.featuredImage
        if (image != null) {
            val screenWidth = resources.displayMetrics.widthPixels
            // Keep the image's aspect ratio at full screen width
            val expectedHeight = image.sizes.large.height * screenWidth / image.sizes.large.width
            Glide.with(this)
                .load(image.sizes.large.url)
                .apply(RequestOptions().override(screenWidth, expectedHeight))
                .into(binding.articleImage)
        } else {
            // INVISIBLE, not GONE, so the image keeps its layout space.
            binding.articleImage.visibility = View.INVISIBLE
        }

        val createAt = actuality?.createAt
        val updateAt = actuality?.updateAt
        // Both dates are required, because the date_news string formats both of them; if either is
        // missing, the text is cleared.
        if (createAt != null && updateAt != null) {
            binding.dateText.text =
                String.format(
                    resources.getString(R.string.date_news),
                    formatFrenchDateTime(createAt),
                    formatFrenchDateTime(updateAt)
                )
        } else {
            binding.dateText.text = ""
        }

        val galleryUrls = actuality?.getGalleryUrls()
        // There is no else branch, so when the gallery is null the pager and indicator keep their
        // visibility from the layout.
        if (galleryUrls != null) {
            binding.pager.adapter = GalleryPagerAdapter(galleryUrls)
            binding.pageIndicator.setViewPager(binding.pager)

            binding.pager.show()
            binding.pageIndicator.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressBar.show()
        // Without arguments, no load is posted and the spinner keeps spinning.
        arguments?.let { bundle ->
            val key = bundle.getString(ARG_ACTUALITY_KEY)
            postAction(ActualityAction.LoadActuality(key))
        }
    }

    override fun createTranslator(): NewsTranslator {
        // The translator is scoped to the activity, so this fragment and the list fragment share
        // one NewsTranslator instance.
        return ViewModelProvider(requireActivity(), BaseTranslator.factory)[NewsTranslator::class.java]
    }
}
