/*
 * Single place that picks KeyStoreCipherStorage as the CipherStorage, returning a new instance on
 * every call.
 */
package app.crypto

object CipherStorageFactory {
    fun create(): CipherStorage = KeyStoreCipherStorage()
}
