/*
 * Turns document-request actions into a stream of screen states by sending each action type to its
 * own handler and merging their outputs. Each handler calls an injected repository, maps the reply
 * to a RequestState and wraps the work between Loading(true) and Loading(false). Downloads go to a
 * folder under the app's external files directory, and the result comes back through the object
 * built in bindDownloadPdf. Errors that reach the merged stream become either Idle or a
 * MessageState.
 */
package fr.torrolix.grandlac.ui.document.requests

import android.content.Context
import app.api2.AccountApi
import app.api2.TicketApi
import app.res.App
import app.di.AppComponent
import app.documents3.toRequests
import app.documents3.DocumentRequestAction
import app.documents3.DocumentRequestAction.DocumentSubmitted
import app.documents3.DocumentRequestAction.Initial
import app.documents3.DocumentRequestAction.NewUploads
import app.documents3.RequestDocument
import app.documents3.RequestState
import app.documents3.RequestState.Failure
import app.documents3.RequestState.FileSelected
import app.documents3.RequestState.Idle
import app.documents3.RequestState.Loading
import app.documents3.RequestState.MessageState
import app.documents3.RequestState.RequestsLoaded
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.service.utils.getErrorText
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger
import app.checkout.flow.SessionFlags.getNetworkIdString
import org.json.JSONArray
import app.ticket.util.downloadFile as download
import io.reactivex.subjects.ReplaySubject
import app.ticket.util.isTokenInvalidError
import java.io.File
import javax.inject.Inject

class DocumentRequestsTranslator : BaseTranslator<DocumentRequestAction, RequestState>() {

    /**
     * Both lateinit repositories are set only by inject(); running transform before inject()
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userRepository: AccountApi

    @Inject
    lateinit var ticketRepository: TicketApi

    /**
     * Resolved on first access, so App.getAppContext() must be usable by the time a download
     * directory is needed.
     */
    val context: Context by lazy { App.getAppContext() }

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun Observable<DocumentRequestAction>.transform(): Observable<RequestState> {
        // mergeArray subscribes to all four filtered branches at once, so states from different
        // actions can interleave.
        return Observable.mergeArray(
            ofType(DocumentRequestAction.ProductsLoaded::class.java).bindLoadDocuments(),
            ofType(DocumentSubmitted::class.java).bindDownloadPdf(),
            ofType(NewUploads::class.java).bindCreateSubmission(),
            ofType(Initial::class.java).bindProductTypes()
        )
            .onErrorReturn {
                Logger.logError(it)
                // onErrorReturn emits this single replacement state and then completes the merged
                // stream, so later actions are no longer handled.
                return@onErrorReturn if (it.isTokenInvalidError()) {
                    Idle
                } else {
                    MessageState(it.getErrorText(App.getAppContext()))
                }
            }
    }

    fun Observable<DocumentRequestAction.ProductsLoaded>.bindLoadDocuments(): Observable<RequestState> {
        // flatMap starts a new load for every ProductsLoaded action. The inner stream emits
        // Loading(true), the loaded list, and Loading(false) only after the request completes. An
        // error is turned into a state before Loading(false).
        return flatMap { action ->
            userRepository.getDocumentSubmissions(getNetworkIdString())
                .flatMap {
                    val body = it.body
                    // A missing body or missing submissions list is treated as "no requests" and
                    // yields an empty RequestsLoaded, not an error.
                    if (body != null) {
                        val submissions = body.submissions
                        if (submissions != null) {
                            return@flatMap Observable.just<RequestState>(
                                RequestsLoaded(
                                    submissions.toRequests(
                                        action.products
                                    )
                                )
                            )
                        }
                    }
                    // no submissions found
                    return@flatMap Observable.just<RequestState>(RequestsLoaded(emptyList()))
                }
                .onErrorReturn { toErrorState(it) }
                .startWith(Loading(true))
                .concatWith(Observable.just(Loading(false)))
        }
    }

    fun Observable<Initial>.bindProductTypes(): Observable<RequestState> =
        flatMap {
            // The network call runs on the scheduler given to subscribeOn, and results are
            // delivered on the Android main thread.
            ticketRepository.getProductTypes(getNetworkIdString())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { productTypes ->
                    Observable.just<RequestState>(RequestState.ItemsLoaded(productTypes))
                }
                .onErrorReturn { toErrorState(it) }
                .startWith(Loading(true))
                .concatWith(Observable.just(Loading(false)))
        }

    fun Observable<NewUploads>.bindCreateSubmission(): Observable<RequestState> {
        return flatMap { action ->
            // ids of already existing documents without a local file, plus the newly uploaded ones
            val documentIds =
                (action.request.documents?.filter { document -> document.id != null && document.filePath == null }
                    ?.mapNotNull { document -> document.id?.toInt() } ?: emptyList()).union(action.newUploadIds)
            // Example: documents with ids 3 (no filePath) and 5 (filePath set) plus newUploadIds
            // {7, 3} give {3, 7}, sent as "[3,7]". union drops the duplicate 3. itemId must be
            // non-null.
            userRepository.createSubmission(
                JSONArray(documentIds).toString(),
                action.request.itemId!!
            )
                .flatMap {
                    // The response content is ignored, and any success is reported as Empty.
                    Observable.just<RequestState>(RequestState.Empty)
                }
                .onErrorReturn {
                    // Errors are caught here, so Loading(false) still follows and the outer
                    // onErrorReturn is not reached.
                    RequestState.Error(it)
                }
                .startWith(Loading(true))
                .concatWith(Observable.just(Loading(false)))
        }
    }

    fun Observable<DocumentSubmitted>.bindDownloadPdf(): Observable<RequestState> {
        return flatMap { action ->
            val fileSelectionSubject = ReplaySubject.create<RequestState>()
            // A request is made only for documents that have an id.
            action.requestDocument.id?.let { documentId ->
                userRepository.getDocumentDownloadUrl(documentId)
                    .flatMap {
                        val documentUrl = it.body?.url
                        // Both a successful response and a non-null url are needed before the file
                        // is downloaded.
                        if (it.isSuccessful && documentUrl != null) {
                            downloadFile(
                                fileSelectionSubject,
                                action.requestDocument,
                                documentUrl
                            )
                        } else {
                            fileSelectionSubject.onNext(Failure(Throwable("download fail!!")))
                            fileSelectionSubject.onComplete()
                            // The failure path returns the same object that downloadFile returns,
                            // so flatMap gets one emission source on both paths.
                            return@flatMap fileSelectionSubject
                        }
                    }.doOnError {
                        // doOnError records a Failure on fileSelectionSubject but still passes the
                        // error downstream.
                        fileSelectionSubject.onNext(Failure(Throwable("download fail!!")))
                        fileSelectionSubject.onComplete()
                    }
                    .onErrorReturn { toErrorState(it) }
                    .startWith(Loading(true))
                    .concatWith(Observable.just(Loading(false)))
            } ?: Observable.empty()
        }
    }

    fun Observable<DocumentSubmitted>.downloadFile(
        subject: ReplaySubject<RequestState>,
        requestDocument: RequestDocument,
        url: String
    ): ReplaySubject<RequestState> {
        // For fileName "a.pdf" the target is "<external files dir>/download/a.pdf".
        this@DocumentRequestsTranslator.download(
            url,
            File(getDownloadDirectory() + "/" + requestDocument.fileName)
        ) { downloadedFile: File? ->
            if (downloadedFile != null) {
                subject.onNext(
                    FileSelected(
                        downloadedFile.absolutePath,
                        requestDocument.type?.name
                    )
                )
                subject.onComplete()
            } else {
                subject.onNext(Failure(Throwable("download fail!!")))
                subject.onComplete()
            }
        }
        return subject
    }

    fun getDownloadDirectory(): String {
        val dir = File(context.getExternalFilesDir(null).toString() + "/download/")
        // mkdirs also creates any missing parent folders, and it is skipped when the folder
        // already exists.
        if (!dir.isDirectory) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    private fun toErrorState(error: Throwable): RequestState {
        Logger.logError(error)
        return if (error.isTokenInvalidError()) {
            Idle
        } else {
            MessageState(error.getErrorText(App.getAppContext()))
        }
    }
}
