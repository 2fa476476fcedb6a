/*
 * Builds a KeyResult on each call, reading one of three ConfigHolder sources chosen by kind and
 * tagging the result 0, 1 or 2, with any unknown kind treated as 2.
 */
package config.lookup

import app.chat.filter.SwitchLambda
import keys.KeyResult
import settings.ConfigHolder

class LookupFunction(private val source: ConfigHolder, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> KeyResult(
                com.bumptech.glide.b.r("", SwitchLambda(source.primaryCache, 8)) as String,
                0
            )
            // Kind 1 and the fallback turn a null lookup into an empty string, while kind 0 casts
            // to a non-null String, so a null there throws.
            1 -> KeyResult(
                com.bumptech.glide.b.r("", SwitchLambda(source.secondaryCache, 9)) as String?
                    ?: "", 1)
            else -> KeyResult(
                com.bumptech.glide.b.r(null, SwitchLambda(source.mediaHelper, 10)) as String?
                    ?: "", 2)
        }
    }
}
