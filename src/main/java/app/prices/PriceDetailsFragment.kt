/*
 * Shows the details of a list of prices as HTML in a WebView. newInstance packs the title and the
 * PriceDetails list into the fragment's arguments, and onViewCreated reads them back. It then
 * loads two HTML templates from assets, fills the item template once per price with fillTemplate,
 * and splices the results into the page template. renderUI ignores every state, so the screen
 * depends only on its arguments.
 */
package app.prices

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.base.TranslatedFragment
import app.ui.binding2.FragmentPricesDetailsBinding
import fr.torrolix.catp.repo.model.PriceDetails
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.prices.PricesTranslator

class PriceDetailsFragment()
    : TranslatedFragment<FragmentPricesDetailsBinding, PriceEvent, PricesUiState, PricesTranslator>() {

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPricesDetailsBinding
        = FragmentPricesDetailsBinding::inflate

    override fun createTranslator(): PricesTranslator =
        ViewModelProvider(requireActivity(), BaseTranslator.factory).get(PricesTranslator::class.java)

    override fun render2(ui: PricesUiState) {
    }

    /**
     * Each ${...} placeholder is replaced with a field of price, HTML-escaped, with null treated
     * as empty. For example, a title "A<B" becomes "A&lt;B".
     */
    fun fillTemplate(stringArticle: String, price: PriceDetails): String {
        var resStr = stringArticle.replace("\${price.title}", TextUtils.htmlEncode(price.title ?: ""))
        resStr = resStr.replace("\${duration}", TextUtils.htmlEncode(price.duration ?: ""))
        price.iconDescription.let {
            resStr = resStr.replace("\${price.icon_description}", TextUtils.htmlEncode(it ?: ""))
        }

        var template = ""
        val isOutlets: String

        // Outlets show only when the first entry is not empty. ["A","B"] gives display "block" and
        // "<li>A</li><li>B</li>", while [""] gives "none" and no list items.
        if ((price.outlets?.size ?: 0) > 0 && price.outlets!![0] != "") {
            isOutlets = "block"
            for (item in price.outlets) {
                template += "<li>" + TextUtils.htmlEncode(item ?: "") + "</li>"
            }
        } else {
            isOutlets = "none"
        }

        resStr = resStr.replace("\${isOutlets}", isOutlets)
        resStr = resStr.replace("\${outlets}", template)
        resStr = resStr.replace("\${price.color}", TextUtils.htmlEncode(price.color ?: ""))
        resStr = resStr.replace("\${price.price}", TextUtils.htmlEncode(price.price ?: ""))
        // Null or empty additional information hides its block with display "none".
        resStr = resStr.replace("\${visibility}", if (!price.additionalInformation.isNullOrEmpty()) "block" else "none")
        resStr = resStr.replace("\${price.additional_information}", TextUtils.htmlEncode(price.additionalInformation ?: ""))
        return resStr
    }

    /**
     * The whole asset is read in chunks sized by the stream's available() count, and each chunk is
     * decoded as UTF-8 and appended.
     */
    fun readAsset(fileName: String): String {
        var stream = resources.assets.open(fileName)
        var size: Int
        val st = StringBuilder()
        val buffer = ByteArray(stream.available())
        while (true) {
            size = stream.read(buffer)
            if (size == -1) break
            st.append(String(buffer, 0, size, Charsets.UTF_8))
        }
        stream.close()
        return st.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is rendered without arguments, and the keys read here must match the ones
        // newInstance writes.
        arguments?.let { bundle ->
            val title = bundle.getString(KEY_TITLE)
            val priceList = bundle.getParcelableArrayList<PriceDetails>(KEY_PRICE_LIST)
            val tplItem = readAsset("price_item_tpl.html")
            val tpl = readAsset("price_tpl.html")

            val items = StringBuilder()
            priceList?.forEach { item ->
                items.append(fillTemplate(tplItem, item))
            }

            // All the filled items replace the single ${price_items} placeholder in the page
            // template.
            val finalTpl = tpl.replace("\${price_items}", items.toString())

            binding.pricesTitle.text = title
            binding.pricesDescription.settings.apply {
                javaScriptEnabled = true
            }
            // With a null base URL the page loads as about:blank, so it relies only on the inlined
            // HTML.
            binding.pricesDescription.loadDataWithBaseURL(null, finalTpl, "text/html", "UTF-8", null)
        }
    }

    companion object {
        private const val KEY_PRICE_LIST = "price_list_details_key"
        private const val KEY_TITLE = "price_title_key"

        /**
         * The list must be an ArrayList at runtime, because it is cast to one before it is stored
         * in the Bundle.
         */
        fun newInstance(listPrice: List<PriceDetails>, title: String?): PriceDetailsFragment {
            val myFragment = PriceDetailsFragment()

            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putParcelableArrayList(KEY_PRICE_LIST, listPrice as ArrayList<PriceDetails>)
            myFragment.arguments = args

            return myFragment
        }
    }
}
