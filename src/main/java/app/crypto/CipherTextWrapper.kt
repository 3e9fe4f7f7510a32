/*
 * Pairs ciphertext with the initialization vector needed to decrypt it. KeyStoreCipherStorage
 * builds it after encryption and stores it in SharedPreferences as Gson JSON.
 */
package app.crypto

/**
 * This class handles the encrypted string
 */
data class CipherTextWrapper(val cipherText: ByteArray, val initializationVector: ByteArray) {

    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CipherTextWrapper

        if (!cipherText.contentEquals(other.cipherText)) return false
        if (!initializationVector.contentEquals(other.initializationVector)) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both arrays' content hashes with factor 31, so wrappers that are equal by
        // content also hash alike.
        var result = cipherText.contentHashCode()
        result = 31 * result + initializationVector.contentHashCode()
        return result
    }
}
