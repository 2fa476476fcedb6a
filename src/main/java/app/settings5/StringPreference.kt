/*
 * Property delegate for a nullable String preference. Reads and writes go through private helpers,
 * and mode decides whether a read may hand back null.
 */
package app.settings5

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringPreference(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: String, private val mode: Int
) : ReadWriteProperty<Any, String?> {

    override operator fun getValue(thisRef: Any, property: KProperty<*>): String? =
        readString(thisRef, property)

    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: String?) = writeString(
        thisRef, property, value
    )

    // Mode 0 requires a stored or default value; other modes allow null.
    private fun readString(thisRef: Any, property: KProperty<*>):String? {
        return when (mode) {
            0 -> {
                val string = preferences.getString(key, defaultValue)
                // !! turns a null result into a NullPointerException instead of returning it; with
                // a non-null defaultValue, a missing key yields the default.
                string!!
            }
            else -> {
                preferences.getString(key, defaultValue)
            }
        }
    }

    private fun writeString(
        thisRef: Any,
        property: KProperty<*>,
        value: String?
    ) {
        // The key is fixed at construction, so a write does not depend on which property delegates
        // here; a null value goes straight to putString.
        preferences.edit().putString(key, value).apply()
    }
}
