/*
 * Decodes the Base64 parts of a token: the URL-safe alphabet, with or without padding.
 */
package security

class Base64Decoder private constructor() {

    class UrlSafe internal constructor() {
        fun decode(text: String): ByteArray = java.util.Base64.getUrlDecoder().decode(text)
    }

    companion object {
        @JvmField
        val instance = UrlSafe()
    }
}
