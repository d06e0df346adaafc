/*
 * Encrypts and decrypts text behind a Base64 outer layer, using a DES/CBC/PKCS5Padding pair keyed
 * from a string resource and an AES pair keyed by a caller string. The constructor builds the DES
 * key and IV once. The DES string methods run text through the private byte-level cipher methods
 * and then Base64. Each public method catches its own exceptions, logs them and returns an empty
 * string instead of throwing.
 */
package app.util2

import android.content.Context
import android.util.Base64
import android.util.Log
import com.cz.bible2.R
import java.nio.charset.Charset
import java.security.Key
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CryptoUtil(context: Context) {
    private val iv = byteArrayOf(
        0x12, 0x34, 0x56, 0x78, 0x90.toByte(),
        0xAB.toByte(), 0xCD.toByte(), 0xEF.toByte()
    )
    /**
     * Raw UTF-8 bytes of the resource string, the source of the DES key.
     */
    private lateinit var keyBytes: ByteArray
    /**
     * Stays null if the constructor's setup throws; later DES calls then fail inside the cipher
     * methods and log.
     */
    private var desKey: Key? = null
    private var ivSpec: AlgorithmParameterSpec? = null
    init {
        try {
            val keyString = context.resources.getString(R.string.hello)
            keyBytes = keyString.toByteArray(Charset.forName("UTF-8"))
            // DESKeySpec reads only the first eight bytes, so longer strings are truncated; fewer
            // than eight throws and is swallowed below.
            val keySpec = DESKeySpec(keyBytes)
            ivSpec = IvParameterSpec(iv)
            val factory = SecretKeyFactory.getInstance("DES")
            desKey = factory.generateSecret(keySpec)
        } catch (ignored: Exception) {
        }
    }

    @Suppress("unused")
    fun decryptAes(input: String, key: String = "PLACEHOLDER_AES_KEY_0123456789AB"): String {
        try {
            // The key string's byte length must be 16, 24 or 32, or init throws and an empty
            // string is returned.
            val cipher = Cipher.getInstance("AES")
            val secretKey = SecretKeySpec(key.toByteArray(), "AES")
            cipher.init(Cipher.DECRYPT_MODE, secretKey)
            // Malformed Base64 input throws here and ends in the empty-string result.
            val decryptedBytes = cipher.doFinal(Base64.decode(input.toByteArray(), Base64.DEFAULT))
            return String(decryptedBytes)
        } catch (e: Exception) {
            Log.e("RTX", "decrypt: ", e)
            return ""
        }
    }

    @Suppress("unused")
    fun encryptAes(input: String, key: String = "PLACEHOLDER_AES_KEY_0123456789AB"): String {
        try {
            val cipher = Cipher.getInstance("AES")
            val secretKey = SecretKeySpec(key.toByteArray(), "AES")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val encryptedBytes =
                Base64.encode(cipher.doFinal(input.toByteArray()), Base64.DEFAULT)
            return String(encryptedBytes)
        } catch (e: Exception) {
            Log.e("RTX", "encrypt: ", e)
            return ""
        }
    }

    /**
     * decrypt data string.
     */
    fun decryptDesString(inputString: String): String {
            return try {
                // The !! turns a null from decryptDes, such as a padding or key failure, into an
                // exception caught below, giving an empty string.
                val decodeResult = String(
                    decryptDes(Base64.decode(inputString.toByteArray(), Base64.DEFAULT))!!,
                )
                decodeResult
            } catch (e: Exception) {
                Log.e("SSEC_RTX", "getDecString: ", e)
                ""
            }
    }

    /**
     * decrypt data.
     */
    private fun decryptDes(data: ByteArray): ByteArray? {
            return try {
                // The key, IV and transformation must match encryptDes exactly, or the padding
                // check fails on decrypt.
                val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, desKey, ivSpec)
                cipher.doFinal(data)
            } catch (e: Exception) {
                Log.e("RTX", "getDesCode: ", e)
                null
            }
    }

    /**
     * encrypt data.
     */
    private fun encryptDes(data: ByteArray): ByteArray? {
            return try {
                val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, desKey, ivSpec)
                cipher.doFinal(data)
            } catch (e: Exception) {
                Log.e("RTX", "getEncCode: ", e)
                null
            }
    }

    /**
     * encrypt data string.
     */
    fun encryptDesString(inputString: String): String {
            return try {
                val text = inputString.toByteArray(Charset.forName("UTF8"))
                // If encryptDes returns null, the encode step throws and the caller gets an empty
                // string.
                val encodeResult = String(Base64.encode(encryptDes(text), Base64.DEFAULT))
                encodeResult
            } catch (e: Exception) {
                Log.e("SSEC_RTX", "getEncString: ", e)
                ""
            }
    }

}
