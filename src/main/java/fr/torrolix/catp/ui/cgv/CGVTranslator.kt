/*
 * Turns Result.Empty actions into terms-of-use results: each one calls CguService.getCgu, a loaded
 * CGU becomes CguResult.Success, and a Throwable passed to f0's handler becomes CguResult.Failure.
 */
package fr.torrolix.catp.ui.cgv

import app.cgv.CguResult
import app.cgv.Result
import app.di2.ScreenInjector
import fr.torrolix.catp.repo.model.v2.CGU
import fr.torrolix.catp.ui.base.BaseTranslator
import javax.inject.Inject
import app.model2.CguService
import io.reactivex.Observable

class CGVTranslator : BaseTranslator<Result, CguResult>() {

    /**
     * Because this is lateinit, reading it before inject has run throws
     * UninitializedPropertyAccessException, so this translator has to be created through
     * BaseTranslator.Companion.
     */
    @Inject
    internal lateinit var termsOfUseRepository: CguService

    override fun inject(component: ScreenInjector) {
        component.injectCgv(this)
    }

    override fun Observable<Result>.transform(): Observable<CguResult> =
        Observable.mergeArray(
            loadTerms(ofType(Result.Empty::class.java))
        )
            .onErrorReturn { toErrorState(it) }

    /**
     * Every Result.Empty starts a new getCgu call; this method keeps no result between actions.
     */
    internal fun loadTerms(actions: Observable<Result.Empty>): Observable<CguResult> =
        actions.flatMap {
            termsOfUseRepository
                .getCgu()
                .map { toLoadedState(it) }
        }

    private companion object {

        private fun toErrorState(throwable: Throwable): CguResult =
            CguResult.Failure(throwable)

        private fun toLoadedState(cgu: CGU): CguResult.Success =
            CguResult.Success(cgu)
    }
}
