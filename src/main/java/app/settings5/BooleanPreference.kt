/*
 * Property delegate that keeps a Boolean under one fixed SharedPreferences key and returns
 * defaultValue while the key is absent.
 */
package app.settings5

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPreference(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Boolean
) : ReadWriteProperty<Any, Boolean> {
    override operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
        preferences.getBoolean(key, defaultValue)

    /**
     * apply() makes the value visible to later reads at once and writes it to disk asynchronously.
     */
    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean)=
        preferences.edit().putBoolean(key, value).apply()
}
