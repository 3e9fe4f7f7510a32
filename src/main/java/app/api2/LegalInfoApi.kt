/*
 * Three networkId-keyed calls, each returning an e_2 of String.
 */
package app.api2

import io.reactivex.Observable as e_2

interface LegalInfoApi {

    fun getTermsOfUse(networkId: String): e_2<String>

    fun getContact(networkId: String): e_2<String>

    fun getPrivacyPolicy(networkId: String): e_2<String>
}
