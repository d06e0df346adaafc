/*
 * Computes MD5 digests of UTF-8 strings or raw bytes and renders them as 32-character uppercase
 * hex. Checked exceptions from the JDK are rethrown wrapped in RuntimeException.
 */
package app.util

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object Md5Utils {

    @JvmStatic
    fun md5(s: String): String {
        try {
            // A fixed UTF-8 encoding makes the digest independent of the device's default charset.
            val strBytes = s.toByteArray(charset("UTF-8"))
            val messageDigest = MessageDigest.getInstance("MD5")
            messageDigest.reset()
            messageDigest.update(strBytes)
            return bytesToHex(messageDigest.digest(), "")
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(e)
        }

    }

    @JvmStatic
    fun md5Bytes(bytes: ByteArray?): String {

        try {
            val messageDigest = MessageDigest.getInstance("MD5")
            messageDigest.reset()
            messageDigest.update(bytes)
            val digest = messageDigest.digest()

            return bytesToHex(digest, "")
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }

    }

    // 转成大写十六进制字符串
    fun bytesToHex(bytes: ByteArray, separator: String): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // Masking with 0xFF maps signed bytes to 0..255: byte 10 gives "a", padded to "0a";
            // byte -1 gives 255, which is "ff".
            if (Integer.toHexString(0xFF and b.toInt()).length == 1) {
                sb.append("0").append(Integer.toHexString(0xFF and b.toInt()))
            } else {
                sb.append(Integer.toHexString(0xFF and b.toInt()))
            }
        }
        // So bytes 10 and -1 end up as "0AFF".
        return sb.toString().uppercase(Locale.getDefault())
    }
}
