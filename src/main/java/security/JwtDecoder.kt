/*
 * Turns a PEM text ("-----BEGIN PUBLIC KEY-----", an X.509 SubjectPublicKeyInfo) into the RSA
 * public key that checks token signatures.
 */
package security

import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Base64

class JwtDecoder private constructor() {

    fun decode(pem: String): RSAPublicKey {
        val body = pem.lines().filterNot { it.startsWith("-----") }.joinToString("").trim()
        val spec = X509EncodedKeySpec(Base64.getMimeDecoder().decode(body))
        return KeyFactory.getInstance("RSA").generatePublic(spec) as RSAPublicKey
    }

    companion object {
        @JvmField
        val instance = JwtDecoder()
    }
}
