package sso.jwt

import android.util.Base64
import app.auth.Jwt
import com.squareup.moshi.JsonAdapter
import ru.mirorio.sso.repository.dto.JwtDto
import java.nio.charset.Charset

/**
 * Decodes an access token's payload into a [Jwt] with the JSON adapter [d].
 */
class JwtParser {
    /** The adapter that reads the payload's claims. */
    var d: JsonAdapter<JwtDto>? = null

    // Decodes the payload segment of the access token
    fun d(accessToken: String): Jwt {
        val parts = Regex("\\.").split(accessToken).toTypedArray()
        // Either branch takes index 1, the payload part. Flags 11 are URL_SAFE | NO_WRAP |
        // NO_PADDING, the unpadded base64url form. A token without a dot throws on the index.
        val bytes = Base64.decode(
            (if (parts.size == 2 && accessToken.endsWith(".")) arrayOf(parts[0], parts[1], "") else parts)[1],
            11
        )
        // This uses the platform default charset, not an explicit UTF-8.
        val s = String(bytes, Charset.defaultCharset())
        val dto = d!!.fromJson(s)!!
        return Jwt(dto.id, dto.sub, accessToken, dto.amr)
    }
}
