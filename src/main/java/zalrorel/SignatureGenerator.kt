package zalrorel

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Makes the simple electronic signature that goes with a confirmed SMS code: an HMAC-SHA256 of the
 * data to sign keyed by the code, written as lowercase hex.
 */
class SignatureGenerator {

    /** The signature of [data] under [code], 64 hex digits. */
    fun generate(data: String, code: String): String {
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(SecretKeySpec(code.toByteArray(Charsets.UTF_8), ALGORITHM))
        val digest = mac.doFinal(data.toByteArray(Charsets.UTF_8))
        val hex = CharArray(digest.size * 2)
        digest.forEachIndexed { i, byte ->
            val value = byte.toInt() and 0xff
            hex[i * 2] = HexDigits.hexDigits[value ushr 4]
            hex[i * 2 + 1] = HexDigits.hexDigits[value and 0x0f]
        }
        return String(hex)
    }

    private companion object {
        const val ALGORITHM = "HmacSHA256"
    }
}
