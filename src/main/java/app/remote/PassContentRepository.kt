/*
 * Turns CoreApi's legal-content responses into plain strings for LegalInfoApi. Each method fetches
 * a network's response, reads the text nested in its body field and converts the result with
 * toObservable.
 */
package app.remote

import app.api.CoreApi
import app.api2.LegalInfoApi
import io.reactivex.Observable

/**
 * Implementação pass-Torrolix para o [LegalInfoApi]: conteúdo legal e institucional associado a uma rede de transportes.
 *
 * Cada endpoint do backend devolve um envelope e o conteúdo textual fica um nível abaixo; na
 * ausência do envelope ou do texto, devolve-se uma string vazia.
 */
object PassContentRepository : LegalInfoApi {

    // Obtém o texto dos Termos de Uso da rede de transportes indicada.
    override fun getTermsOfUse(networkId: String): Observable<String> {
        // The safe calls cover both a null termsBody and a null text, so subscribers never receive
        // null. The same pattern is repeated for the contact and privacy-policy texts.
        return CoreApi.instance.getTermsOfUse(networkId).map { response ->
            response.data?.text ?: ""
        }.toObservable()
    }

    // Obtém o texto de contato da rede de transportes indicada.
    override fun getContact(networkId: String): Observable<String> {
        return CoreApi.instance.getContact(networkId).map { response ->
            response.data?.text ?: ""
        }.toObservable()
    }

    // Obtém o texto da Política de Privacidade da rede de transportes indicada.
    override fun getPrivacyPolicy(networkId: String): Observable<String> {
        return CoreApi.instance.getPrivacyPolicy(networkId).map { response ->
            response.data?.text ?: ""
        }.toObservable()
    }
}
