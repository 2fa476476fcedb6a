/*
 * Moshi adapter for values stored as JSON text inside a JSON string.
 */
package app.json2

import com.squareup.moshi.JsonAdapter as l_2
import com.squareup.moshi.JsonReader as p_2
import com.squareup.moshi.JsonWriter as u_2

class OriginJsonAdapter(
    private val originAdapter: l_2<Any?>,
    private val stringAdapter: l_2<String>
) : l_2<Any?>() {
    companion object {
        @JvmField
        val FACTORY: l_2.Factory = StringifyAdapterFactory
    }

    /**
     * Reads one string token, then parses that text with originAdapter; a JSON null or a null
     * parse result throws at the !! checks.
     */
    override fun fromJson(reader: p_2): Any {
        val str = this.stringAdapter.fromJson(reader) as String?
        return this.originAdapter.fromJson(str!!)!!
    }

    /**
     * Serializes value to JSON text first, then writes that text as one escaped string, so an
     * object becomes a quoted string.
     */
    override fun toJson(writer: u_2, value: Any?) {
        val str = this.originAdapter.toJson(value)
        this.stringAdapter.toJson(writer, str)
    }
}
