/*
 * Returns the terms of use in the v2 CGU shape from one of two sources, chosen on each call. With
 * a configured backend it asks the base URL for the current department's terms and converts the
 * older CGU shape. Otherwise it requests the network-wide terms for
 * AppConfiguration.scoopNetworkId through the authorized service, which already answers in the v2
 * shape.
 */
package app.repository

import api.client.ApiClient
import api.client.ApiClient.CatpService
import app.model2.CguService
import app.realtime.Response
import app.util.AppConfiguration
import app.util.LocalStorage
import app.util.formatIsoDate
import fr.torrolix.catp.repo.model.CGU
import io.reactivex.Observable
import io.reactivex.ObservableSource
import fr.torrolix.catp.repo.model.v2.CGU as V2CGU

internal object CguRepository : CguService {

    private fun CatpService.loadTermsFromApi(): ObservableSource<V2CGU> =
        getNetworkTermsOfUse(AppConfiguration.scoopNetworkId)

    /**
     * A payload that is not a CGU fails the stream with a ClassCastException.
     */
    private fun Response<*>.extractCgu(): CGU = response as CGU

    /**
     * Only content and the formatted update date carry over; the id is fixed at 0 and the other
     * fields are null.
     */
    private fun CGU.toV2Cgu(): V2CGU = V2CGU(0, content, null, updatedAt?.formatIsoDate(), null)

    private fun V2CGU.passThrough(): V2CGU = this

    override fun getCgu(): Observable<V2CGU> =
        if (AppConfiguration.isBackendConfigured())
            ApiClient.getServiceForUrl(LocalStorage.baseUrl)
                .getTermsOfUse(LocalStorage.department.code)
                .map { it.extractCgu() }
                .map { it.toV2Cgu() }
        else
            ApiClient.getAuthorizedCatpService()
                .flatMapObservable { it.loadTermsFromApi() }
                .map { it.passThrough() }

}
