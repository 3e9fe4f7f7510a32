/*
 * Turns the GDPR screen's actions into UI states by merging one stream per action type. Init
 * always answers with a Ready state carrying a fixed PDF link. DownloadPdfFail becomes Errored.
 * DownloadPdf either reuses a file named "pdf" in the app's files directory or downloads it there,
 * then reports Saved or Errored. An error anywhere in the merged stream is replaced by one Failed
 * state, after which the stream completes.
 */
package fr.torrolix.catp.ui.rgdp

import androidx.lifecycle.viewModelScope
import app.di2.ScreenInjector
import logging.Logger
import app.state.UiEvent as GDPRAction
import app.state.DownloadState as GDPRUiModel
import app.ticket.util.FileDownloader
import app.ticket.util.executeAsyncTask
import app.ticket.util.appContext
import fr.catp.torrolix.vitalis.R
import fr.torrolix.catp.ui.base.BaseTranslator
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.subjects.PublishSubject
import java.io.File

class GDPRTranslator : BaseTranslator<GDPRAction, GDPRUiModel>() {

    override fun Observable<GDPRAction>.transform(): Observable<GDPRUiModel> = let { actions ->
        // mergeArray interleaves the three streams in arrival order. onErrorReturn emits Failed
        // and then completes, so no later action produces a state.
        return Observable.mergeArray(
            handleInit(actions.ofType(GDPRAction.Dismiss::class.java)),
            handleDownloadFailure(actions.ofType(GDPRAction.ShowMessage::class.java)),
            downloadPdf(actions.ofType(GDPRAction.OpenLink::class.java)),
        ).onErrorReturn(::toErrorState)
    }

    private fun toErrorState(it: Throwable) = GDPRUiModel.Failed(it)

    private fun handleInit(actions: Observable<GDPRAction.Dismiss>): Observable<GDPRUiModel> {
        return actions.flatMap(::loadPdfUrl)
    }

    /**
     * The action's contents are ignored, and every Init yields the same Ready link.
     */
    private fun loadPdfUrl(it: GDPRAction.Dismiss): ObservableSource<GDPRUiModel> {
        return Observable.just<GDPRUiModel>(
            GDPRUiModel.Ready(appContext.getString(R.string.configuration_gdpr_pdf_url))
        )
    }

    private fun handleDownloadFailure(actions: Observable<GDPRAction.ShowMessage>): Observable<GDPRUiModel> {
        return actions.flatMap(::emitDownloadFailure)
    }

    private fun emitDownloadFailure(it: GDPRAction.ShowMessage): ObservableSource<GDPRUiModel> {
        return Observable.just<GDPRUiModel>(GDPRUiModel.Errored(Throwable("download fail!!")))
    }

    private fun downloadPdfFlow(action: GDPRAction.OpenLink): ObservableSource<GDPRUiModel> {
        val subject = PublishSubject.create<GDPRUiModel>()
        val file = File(getPdfDirectory() + "/pdf")
        // Any file already at this path is reused without checking its contents or its source
        // link.
        return if (file.exists()) {//avoid to download each time.
            Observable.just<GDPRUiModel>(GDPRUiModel.Saved(file.absolutePath))
        } else {
            // The background block returns null when the download throws or the result is not a
            // readable file. onPostExecute maps that null to Errored, and any file to Saved.
            viewModelScope.executeAsyncTask<Unit, File?>(doInBackground = {
                var result: File? = null
                try {
                    FileDownloader.download(action.link, file)
                    if (file.isFile && file.canRead()) {
                        result = file
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                }
                result
            }, onPostExecute = {
                if (it == null) {
                    subject.onNext(GDPRUiModel.Errored(Throwable("download fail!!")))
                    subject.onComplete()
                } else {
                    subject.onNext(GDPRUiModel.Saved(it.absolutePath))
                    subject.onComplete()
                }
            })
            subject.doOnError(::emitDownloadError)
        }
    }

    private fun emitDownloadError(e: Throwable) {
        GDPRUiModel.Failed(e)
        GDPRUiModel.Loading(false)
    }

    private fun downloadPdf(actions: Observable<GDPRAction.OpenLink>): Observable<GDPRUiModel> {
        // flatMap does not cancel earlier work, so repeated DownloadPdf actions can run downloads
        // side by side onto the same file.
        return actions.flatMap { action -> downloadPdfFlow(action) }
    }

    override fun inject(component: ScreenInjector) = Unit

    /**
     * This returns the absolute path of the app's files directory and creates it first if it is
     * not yet a directory.
     */
    fun getPdfDirectory(): String {
        val file = File("${appContext.filesDir}")
        if (!file.isDirectory) {
            file.mkdirs()
        }
        return file.absolutePath
    }
}
