package lambdas

import retrofit2.Response

/**
 * The name a download is saved under. Kind 22 reads it from the server's answer to the file's
 * HEAD request (Content-Disposition's filename), or gives [fallbackFileName] when there is none;
 * kind 23 gives [fallbackFileName] when that request failed.
 */
class MapLambda(private val fallbackFileName: String, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        22 -> fileName((value as Response<*>).headers()["Content-Disposition"]) ?: fallbackFileName
        else -> fallbackFileName
    }

    /**
     * The file name of a Content-Disposition header, as filename*=UTF-8''... (percent-encoded) or
     * filename="..."; null when it has neither.
     */
    private fun fileName(disposition: String?): String? {
        if (disposition == null) return null
        val parts = disposition.split(';').map { it.trim() }
        parts.firstOrNull { it.startsWith("filename*=", ignoreCase = true) }?.let { part ->
            val encoded = part.substringAfter('=').substringAfter("''")
            return java.net.URLDecoder.decode(encoded, "UTF-8").takeIf { it.isNotBlank() }
        }
        return parts.firstOrNull { it.startsWith("filename=", ignoreCase = true) }
            ?.substringAfter('=')?.trim('"')?.takeIf { it.isNotBlank() }
    }
}
