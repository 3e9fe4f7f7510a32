/*
 * Encodes a public key or a byte array as Base64 text on a single line.
 */
package app.crypto2

import android.util.Base64
import java.security.PublicKey

fun PublicKey.encodePublicKey(): String = Base64.encodeToString(encoded, Base64.NO_WRAP)

fun ByteArray.encodeBytes(): String = Base64.encodeToString(this, Base64.NO_WRAP)
