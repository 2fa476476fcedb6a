/*
 * Holds a Context and a Moshi built by JsonAdapterProvider on first access.
 */
package app.json

import android.content.Context
import com.squareup.moshi.Moshi

public class JsonHolder(@JvmField val context: Context) : JsonHolderBase() {
    @JvmField
    val moshi: Lazy<Moshi> = lazy(JsonAdapterProvider)
}
