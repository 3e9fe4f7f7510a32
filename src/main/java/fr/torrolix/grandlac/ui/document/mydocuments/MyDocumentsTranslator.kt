/*
 * Turns user actions from the documents screen into a stream of DocumentsUiState values for the
 * UI. The transform method splits incoming actions by type and hands each kind to a companion
 * helper built on the injected account and ticket APIs: loading products, loading user documents,
 * logging out, or downloading a document. A download gets a PublishSubject that receives the
 * result (OpenPdf or ErrorAlert) once the file has been fetched into the app's external download
 * folder. Errors that escape a branch are turned into one final state by ErrorMapper.
 */
package fr.torrolix.grandlac.ui.document.mydocuments

import android.content.Context
import app.res.App
import app.di.AppComponent
import app.documents.DocumentAction
import app.documents.DocumentsUiState
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.UserDocument
import fr.torrolix.ticket.common.model.products.ProductType
import fr.torrolix.ticket.service.model.GetDocumentDownloadUrlResponse
import fr.torrolix.ticket.service.model.GetUserDocumentsResponse
import fr.torrolix.ticket.service.utils.getErrorText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.subjects.PublishSubject
import java.io.File
import javax.inject.Inject
import logging.Logger
import app.api2.AccountApi
import app.api2.TicketApi
import app.checkout.flow.SessionFlags
import app.shop.ShopItemCollector
import app.ticket.util.downloadFile
import app.ticket.util.isTokenInvalidError

/**
 * The injected repositories below must be set through inject before transform's streams are
 * subscribed, because every helper reads them.
 */
class MyDocumentsTranslator : BaseTranslator<DocumentAction, DocumentsUiState>() {

    @Inject
    lateinit var userRepository: AccountApi

    @Inject
    lateinit var ticketRepository: TicketApi

    companion object {
        private fun userDocumentsErrorState(it: Throwable): DocumentsUiState =
            DocumentsUiState.Error(it)

        private fun productsErrorState(it: Throwable): DocumentsUiState =
            DocumentsUiState.Error(it)

        fun mapProducts(products: List<ProductType>): Observable<DocumentsUiState> {
            val flattenedProducts = ShopItemCollector.collectItems(products)
            return Observable.just(DocumentsUiState.ProductsLoaded(flattenedProducts))
        }

        private fun mapUserDocuments(response: GetUserDocumentsResponse): Observable<DocumentsUiState> {
            return response.body
                ?.documents
                ?.let {
                    Observable.just(DocumentsUiState.DocumentsLoaded(it))
                }
                ?: Observable.just(DocumentsUiState.DocumentsLoaded(emptyList()))
        }

        /**
         * Fetches product types for the current session network and flattens them through
         * ShopItemCollector. The result is wrapped in Loading states: success gives Loading(true),
         * ProductsLoaded, Loading(false). On failure, onErrorReturn replaces the error with
         * Error(e) and completes normally, so Loading(false) still follows.
         */
        private fun MyDocumentsTranslator.loadProducts(it: DocumentAction.Close): Observable<DocumentsUiState> {
            return ticketRepository
                .getProductTypes(SessionFlags.getNetwork())
                .flatMap(::mapProducts)
                .onErrorReturn(::productsErrorState)
                .startWith(DocumentsUiState.Loading(true))
                .concatWith(Observable.just(DocumentsUiState.Loading(false)))

        }

        /**
         * Works the same way as loadProducts, but for the user's documents. A response with a null
         * body or a null document list becomes DocumentsLoaded with an empty list rather than an
         * error.
         */
        private fun MyDocumentsTranslator.loadUserDocuments(it: DocumentAction.Refresh): Observable<DocumentsUiState> {
            return userRepository
                .getUserDocuments(SessionFlags.getNetwork())
                .flatMap(::mapUserDocuments)
                .onErrorReturn(::userDocumentsErrorState)
                .startWith(DocumentsUiState.Loading(true))
                .concatWith(Observable.just(DocumentsUiState.Loading(false)))
        }

        /**
         * Emits Idle only after the logout completable completes, and delivers it on the Android
         * main thread.
         */
        private fun MyDocumentsTranslator.onLogout(it: DocumentAction.FilePicker): Observable<DocumentsUiState> {
            return userRepository
                .logout()
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(Observable.just(DocumentsUiState.Idle))
        }

        /**
         * Builds one subject per download, fetches the download URL, and pipes it into
         * getDocument. A document with a null documentId yields null instead of an Observable.
         */
        private fun MyDocumentsTranslator.onDownloadAction(
            actions: Observable<DocumentAction.OpenDocument>,
            action: DocumentAction.OpenDocument
        ): Observable<DocumentsUiState>? = run {

            // document loading subject
            val subject: PublishSubject<DocumentsUiState> = PublishSubject.create()
            // get download url
            val documentId = action.document.documentId?.let { docId ->
                userRepository
                    .getDocumentDownloadUrl(docId)
                    .flatMap { getDocument(actions, subject, action, url = it) }
                    .doOnError { onDownloadError(subject, it) }
                    .startWith(DocumentsUiState.Loading(true))
                    .concatWith(Observable.just(DocumentsUiState.Loading(false)))
            }

            documentId
        }

        private fun MyDocumentsTranslator.getDocument(
            actions: Observable<DocumentAction.OpenDocument>,
            subject: PublishSubject<DocumentsUiState>,
            document: DocumentAction.OpenDocument,
            url: GetDocumentDownloadUrlResponse
        ): ObservableSource<DocumentsUiState> {
            // The download starts only when the response is successful and carries a non-null URL;
            // otherwise the subject gets ErrorAlert and completes, and ErrorAlert is also returned
            // as a single-state stream.
            if (url.isSuccessful && url.body?.url != null) {
                // DOWNLOAD PDF
                val userDocument: UserDocument = document.document
                return downloadDocument(
                    actions,
                    subject,
                    userDocument,
                    url.body!!.url!!
                )
            } else {
                subject.onNext(DocumentsUiState.ErrorAlert(Throwable("download fail!!")))
                subject.onComplete()
            }
            return Observable.just(DocumentsUiState.ErrorAlert(Throwable("download fail!!")))
        }

        private fun onDownloadError(
            subject: PublishSubject<DocumentsUiState>,
            e: Throwable
        ) {
            subject.onNext(DocumentsUiState.ErrorAlert(Throwable("download fail!!")))
            subject.onComplete()
        }
    }

    /**
     * Each action type goes to its own flatMap branch, and the merged result is a single state
     * stream. An error from any branch ends that merged stream with the one state produced by
     * ErrorMapper.
     */
    override fun Observable<DocumentAction>.transform(): Observable<DocumentsUiState> = transform(this)

    @JvmName("transformActions")
    fun transform(actions: Observable<DocumentAction>): Observable<DocumentsUiState> =
        Observable.mergeArray(
            actions.ofType(DocumentAction.FilePicker::class.java).handleLogout(),
            actions.ofType(DocumentAction.Close::class.java).handleProducts(),
            actions.ofType(DocumentAction.Refresh::class.java).handleUserDocuments(),
            actions.ofType(DocumentAction.OpenDocument::class.java).handleDownloadPdf(),
        ).onErrorReturn(ErrorMapper())

    /**
     * Logs the throwable. An invalid-token error is mapped to FilePickerRequested; any other error
     * becomes Message2 with text resolved against the app context.
     */
    class ErrorMapper : io.reactivex.functions.Function<Throwable, DocumentsUiState> {
        override fun apply(t: Throwable): DocumentsUiState {
            Logger.log(t)
            return if (t.isTokenInvalidError()) {
                DocumentsUiState.FilePickerRequested()
            } else {
                DocumentsUiState.Message2(t.getErrorText(App.getAppContext()))
            }
        }
    }

    /**
     * Returns the same subject it was given. The subject completes either right away, when the
     * path check below fails, or later through DownloadFileCallback.
     */
    private fun downloadDocument(
        actions: Observable<DocumentAction.OpenDocument>,
        subject: PublishSubject<DocumentsUiState>,
        userDocument: UserDocument,
        url: String
    ): PublishSubject<DocumentsUiState> {

        val downloadDirectory = File(getDownloadDirectory())
        var file = File(downloadDirectory.absolutePath + "/" + userDocument.documentName)
        // Canonicalising resolves segments such as "../" in documentName. The target must still
        // lie inside the download directory, or nothing is downloaded.
        if (!file.canonicalPath.startsWith(downloadDirectory.canonicalPath + File.separator)) {
            subject.onNext(DocumentsUiState.ErrorAlert(Throwable("download fail!!")))
            subject.onComplete()
            return subject
        }
        // The download result is delivered asynchronously through the callback, which completes
        // the subject.
        downloadFile(url, file, DownloadFileCallback(actions, subject, userDocument))

        return subject
    }

    /**
     * Callback for downloadFile. A non-null file means success and emits OpenPdf with the file's
     * absolute path and the document type name. A null file emits ErrorAlert. Either way the
     * subject is then completed, so each download ends after one state.
     */
    class DownloadFileCallback(
        private val actions: Observable<DocumentAction.OpenDocument>,
        private val subject: PublishSubject<DocumentsUiState>,
        private val userDocument: UserDocument,
    ) : (File?) -> Unit {

        override fun invoke(file: File?) {
            if (file != null) {
                // redirect to open pdf
                subject.onNext(
                    DocumentsUiState.OpenPdf(
                        file.absolutePath,
                        userDocument.documentTypeName
                    )
                )
                subject.onComplete()
            } else {
                subject.onNext(DocumentsUiState.ErrorAlert(Throwable("download fail!!")))
                subject.onComplete()
            }
        }
    }

    /**
     * The application context is resolved on first use and reused after that.
     */
    private val contextLazy = lazy { App.getAppContext() }

    /**
     * Builds the "download" folder under the app's external files directory and creates it, with
     * any missing parents, if it is not already a directory. It returns the absolute path.
     */
    fun getDownloadDirectory(): String {
        val f = File(getContext().getExternalFilesDir(null).toString() + "/download/")
        if (!f.isDirectory) {
            f.mkdirs()
        }
        return f.absolutePath
    }

    fun getContext(): Context = contextLazy.value

    private fun Observable<DocumentAction.FilePicker>.handleLogout(): Observable<DocumentsUiState> {
        return flatMap {
            onLogout(it)
        }
    }

    /**
     * The action stream itself is passed along so the download helpers can receive it together
     * with the single action.
     */
    private fun Observable<DocumentAction.OpenDocument>.handleDownloadPdf(): Observable<DocumentsUiState> {
        return flatMap {
            onDownloadAction(this@handleDownloadPdf, it) ?: Observable.empty()
        }
    }

    private fun Observable<DocumentAction.Refresh>.handleUserDocuments(): Observable<DocumentsUiState> {
        return flatMap {
            loadUserDocuments(it)
        }
    }

    private fun Observable<DocumentAction.Close>.handleProducts(): Observable<DocumentsUiState> {
        return flatMap {
            loadProducts(it)
        }
    }

    /**
     * Lets the DI component fill in the lateinit repositories declared above.
     */
    override fun inject(component: AppComponent) = component.inject(this)
}
