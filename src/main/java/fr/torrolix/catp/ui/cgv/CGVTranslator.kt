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
import ti.e_2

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

    override fun transform(actions: e_2<Result>): e_2<CguResult> =
        e_2.Z(
            loadTerms(actions.d0(Result.Empty::class.java))
        )
            .f0 { toErrorState(it) }

    /**
     * Every Result.Empty starts a new getCgu call; this method keeps no result between actions.
     */
    internal fun loadTerms(actions: e_2<Result.Empty>): e_2<CguResult> =
        actions.G {
            termsOfUseRepository
                .getCgu()
                .W { toLoadedState(it) }
        }

    private companion object {

        private fun toErrorState(throwable: Throwable): CguResult =
            CguResult.Failure(throwable)

        private fun toLoadedState(cgu: CGU): CguResult.Success =
            CguResult.Success(cgu)
    }
}
