/*
 * Encrypts and decrypts strings with AES in CBC mode, using a key held in the Android Keystore
 * under a fixed alias, and carries the ciphertext as Base64 text. encrypt and decrypt handle the
 * text encoding, encryptBytes and decryptBytes run the shared Cipher, and getKey loads the key or
 * generates it on first use. Null input gives null. Any other failure is logged through
 * LoggedException and returned as an empty result rather than thrown.
 */
package app.common

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import com.dratavo.common_uses.EditorInterface
import crypto.StringDecoder
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class KeystoreCipher(private val context: Context) : TextCipher {
    private val KEY_NAME = "pyiwyuyetywtyttoo"
    /**
     * Every call reuses this one Cipher instance, which is why the byte methods and getKey are
     * synchronized on this object.
     */
    private val cipher: Cipher = createCipher()
    private val iv: IvParameterSpec = createIv()

    private fun createCipher(): Cipher {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        return cipher
    }


    private fun createKey(): Key {
        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
        )

        val keyGenParams = buildKeySpec()

        keyGenerator.init(keyGenParams)
        val secretKey: SecretKey = keyGenerator.generateKey()

        return secretKey

    }

    // The IV is fixed and depends on the build type
    private fun createIv(): IvParameterSpec {
        // A context that implements EditorInterface supplies the build type; any other context
        // takes the else branch. For example, "RC" selects the second string, while "release" or
        // an unrecognised type selects the last.
        val ivKey = when (if (context is EditorInterface) context.getBuildType() else "release") {
            "debug" -> "Fg2HReNMDp+Plp87ysukGCGl2HuWGaLPlQH/s5JXZf8="
            "RC" -> "Bsj76axuvm0GRwABGm+AZjSH5bymqiezT6nak69Kl+0="
            else -> "j2eqWtZcaQLGz/7hge0kl7hWKpmMDUeBDhYuWv+IZXY="
        }
        // The selected string goes through StringDecoder and is then Base64-decoded, and the
        // resulting bytes become the IV.
        val fixedIV = Base64.decode(StringDecoder(context).decode(ivKey), Base64.DEFAULT)


        return IvParameterSpec(fixedIV)
    }


    private fun buildKeySpec(): KeyGenParameterSpec {
        // Randomized encryption is turned off so that the keystore accepts the caller-supplied IV
        // in ENCRYPT_MODE. The key also needs no user authentication.
        val builder = KeyGenParameterSpec.Builder(
            KEY_NAME,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setRandomizedEncryptionRequired(false)
            .setUserAuthenticationRequired(false)

        // The biometric-enrollment setting exists only from API 24 (N), so older devices skip it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            builder.setInvalidatedByBiometricEnrollment(false)
        }

        val spec = builder.build()

        return spec
    }

    private fun loadKeyStore(): KeyStore {
        val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
        // A KeyStore must be loaded before its aliases can be queried; the Android Keystore takes
        // null here.
        keyStore.load(null)
        return keyStore
    }

    override fun encrypt(text: String?): String? {
        if (text == null) {
            return null
        }
        val bytes = encryptBytes(text)
        // runCatching is inline, so the return inside it leaves encrypt directly on success. Only
        // an exception lets control reach the logging and the empty string.
        val error = runCatching {
            return Base64.encodeToString(bytes, Base64.DEFAULT)
        }.exceptionOrNull()
        if (error != null) {
            LoggedException.log("encodeToString", error)
            Log.v(
                "ENCRYPTED_LOG",
                "!!! encodeToString call error: " + error.message
            )
        }
        return ""
    }

    override fun decrypt(text: String?): String? {

        if (text == null) {
            return null
        }
        val error = runCatching {
            val decoded: ByteArray = Base64.decode(text, Base64.DEFAULT)
            // decryptBytes catches its own failures and returns an empty string, so mainly a
            // Base64 decoding error reaches the log below.
            return decryptBytes(decoded)
        }.exceptionOrNull()
        if (error != null) {
            LoggedException.log("decodeFromString", error)
            Log.v(
                "ENCRYPTED_LOG",
                "!!! decodeToString call error: " + error.message
            )
        }
        return ""
    }

    @Synchronized
    fun decryptBytes(encryptedBytes: ByteArray): String {
        val error = runCatching {
            val key = getKey()
            cipher.init(Cipher.DECRYPT_MODE, key, iv)
            val bytes = cipher.doFinal(encryptedBytes)
            return String(bytes, Charsets.UTF_8)
        }.exceptionOrNull()
        if (error != null) {
            LoggedException.log("decode", error)
        }

        return ""

    }

    @Synchronized
    fun encryptBytes(text: String): ByteArray {
        val error = runCatching {
            val key = getKey()
            cipher.init(Cipher.ENCRYPT_MODE, key, iv)
            val bytes = cipher.doFinal(text.toByteArray(Charsets.UTF_8))
            return bytes
        }.exceptionOrNull()
        if (error != null) {
            LoggedException.log("encode", error)
        }
        return ByteArray(0)

    }


    @Synchronized
    fun getKey(): Key {
        val keyStore = loadKeyStore()
        // The keystore keeps the generated key under KEY_NAME, so only the first call creates it
        // and later calls read it back.
        val key: Key = if (keyStore.containsAlias(KEY_NAME)) {
            val result = keyStore.getKey(KEY_NAME, null)
            result
        } else {
            val result = createKey()
            result
        }
        return key
    }
}
