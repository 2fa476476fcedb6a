/*
 * Property delegate for a Long kept under one SharedPreferences key; unlike the Boolean and String
 * delegates, it takes the default first in its constructor.
 */
package app.settings5

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongPreference(
    private val defaultValue: Long,
    private val preferences: SharedPreferences,
    private val key: String
) : ReadWriteProperty<Any, Long> {
    override operator fun getValue(thisRef: Any, property: KProperty<*>): Long =
        preferences.getLong(key, defaultValue)

    /**
     * Each assignment opens its own editor and applies it, so several writes are not batched
     * together.
     */
    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Long)=
        preferences.edit().putLong(key, value).apply()
}
