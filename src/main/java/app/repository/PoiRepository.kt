/*
 * Loads point-of-interest data through the authorized CATP service: a single POI by id, or the
 * full category list with each category's POIs and icon attached. Categories are fetched and
 * stored in categoryCache. Their ids then drive one POI request, and the returned POIs are
 * appended into the matching cached categories before icons are resolved. Icons are SVG files kept
 * in local storage under "poi", downloaded only when missing and drawn into 1000x1000 bitmaps.
 * Every request passes the department code from TicketPreferences, or null when none is selected.
 */
package app.repository

import android.graphics.Bitmap
import android.graphics.Canvas
import api.client.ApiClient
import api.client.ApiClient.CatpService
import app.checkout.flow.TicketPreferences
import app.model2.PoiService
import app.ticket.util.FileDownloader
import app.util.LocalStorage
import app.util.md5
import com.caverock.androidsvg.SVGParseException
import fr.torrolix.catp.repo.model.Poi
import fr.torrolix.catp.repo.model.PoiCategory
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import io.reactivex.Maybe
import io.reactivex.Observable
import com.caverock.androidsvg.SVG

object PoiRepository : PoiService {

    /**
     * Holds the categories from the latest getPoiCategories chain. attachPoisToCategories reads
     * it, so it must be assigned before that step runs; reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoryCache: List<PoiCategory>

    // The department code "00" means that no department is selected
    val selectedLanguage: String?
        get() {
            val code = TicketPreferences.instance.department.code
            return if (code == "00") null else code
        }

    val poiService: Maybe<CatpService>
        get() = ApiClient.getAuthorizedCatpService()

    private fun fetchPoiById(id: Int, service: CatpService): Observable<Poi> =
            service.getPoi(id, selectedLanguage)

    /**
     * The order matters. The lambda given to A stores the categories, G turns them into the POI
     * request, and map merges the POIs into categoryCache, so the emitted list is the cached
     * categories rather than the POIs.
     */
    private fun fetchPoiCategories(service: CatpService): Observable<List<PoiCategory>> =
            service.getPoiCategories(selectedLanguage)
                    .doOnNext { categoryCache = it }
                    .flatMap { fetchPoisForCategories(service, it) }
                    .map { attachPoisToCategories(it) }

    private fun fetchPoisForCategories(
            service: CatpService,
            poiCategories: List<PoiCategory>
    ): Observable<List<Poi>> =
            when {
                // With no categories, no POI request is made and an empty list flows on. For
                // category ids "3" and "7", the request parameter becomes the string "[3, 7]".
                !poiCategories.isEmpty() ->
                    service.getPois(PoiCategoryMapper.toCategoryNames(poiCategories)
                            .toTypedArray().contentToString(), selectedLanguage)
                else -> Observable.just(ArrayList())
            }

    /**
     * Matching compares each category id string with the POI's numeric categoryId as text, so
     * categoryId 7 lands in category "7". POIs with no matching category are dropped, and POIs are
     * appended to whatever list a category already holds.
     */
    private fun attachPoisToCategories(poiList: List<Poi>): List<PoiCategory> {
        for (p in poiList) {
            val indexes = categoryCache.indexOfFirst { it.id == p.categoryId.toString() }
            if (indexes != -1) {
                val category = categoryCache[indexes]
                if (category.pois == null) {
                    category.pois = ArrayList()
                }
                category.pois?.add(p)
            }
        }

        // Icons are resolved synchronously for every category, which can download files before the
        // list is returned.
        for (c in categoryCache) {
            loadCategoryIcon(c)
        }
        return categoryCache
    }

    override fun getPoi(poiId: Int): Observable<Poi> = poiService.flatMapObservable {
        fetchPoiById(
                poiId, it
        )
    }

    override fun getPoiCategories(): Observable<List<PoiCategory>> = poiService
            .flatMapObservable { fetchPoiCategories(it) }

    fun loadCategoryIcon(category: PoiCategory): Observable<PoiCategory> {
        // The file name is the category name's md5() result followed by ".svg", so a category with
        // a different name gets its own file and its own download.
        val name = java.lang.String.format("%s.svg", category.name.md5())
        val poiFolder = LocalStorage.getFileInFolder("poi", name)

        // An existing file is reused as is, without looking at iconUrl.
        if (poiFolder.exists()) {
            category.icon = loadSvgBitmap(poiFolder)
        } else {
            try {
                // A null iconUrl throws at !! and, like a failed download, ends in the catch with
                // a null icon.
                FileDownloader.download(category.iconUrl!!, poiFolder)
                category.icon = loadSvgBitmap(poiFolder)
            } catch (ex: Exception) {
                Timber.e(ex)
                category.icon = null
            }
        }
        // The category has already been changed in place; the Observable only re-emits it.
        return Observable.just(category)
    }

    fun loadSvgBitmap(svgFile: File): Bitmap? {
        var bm: Bitmap? = null
        try {
            val `is` = FileInputStream(svgFile)
            val svg = `is`.use { SVG.getFromInputStream(it) }
            // Let the document fill the whole canvas it is rendered to
            svg.setDocumentWidth("100%")
            svg.setDocumentHeight("100%")
            // At 4 bytes per pixel in ARGB_8888, 1000 x 1000 pixels take about 4,000,000 bytes per
            // icon.
            bm = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)
            val c = Canvas(bm!!)
            svg.renderToCanvas(c)
        } catch (e: SVGParseException) {
            System.out.print("SVGParseException " + e.message)
        }

        return bm
    }
}
