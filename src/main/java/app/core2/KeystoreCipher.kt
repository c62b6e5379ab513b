package app.core2

import java.security.GeneralSecurityException

/**
 * Decrypts the config values that hold the update server's address, path and token. The key that
 * would open them is not part of this build, so every call fails and the caller takes its error
 * path.
 */
object KeystoreCipher {
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun decrypt(value: String?): String {
        throw GeneralSecurityException("no key to decrypt the hidden config value")
    }
}
