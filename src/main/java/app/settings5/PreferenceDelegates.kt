package app.settings5

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A nullable string stored under [key]: reads null when absent, and writing null removes the key.
 */
fun SharedPreferences.stringPreference(key: String): ReadWriteProperty<Any, String?> =
    object : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? = getString(key, null)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) =
            edit().putString(key, value).apply()
    }

/**
 * A string stored under [key] that reads [defaultValue] when absent.
 */
fun SharedPreferences.stringPreference(key: String, defaultValue: String): ReadWriteProperty<Any, String> =
    object : ReadWriteProperty<Any, String> {
        private val preference = StringPreference(this@stringPreference, key, defaultValue, 0)

        override fun getValue(thisRef: Any, property: KProperty<*>): String =
            preference.getValue(thisRef, property)!!

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) =
            preference.setValue(thisRef, property, value)
    }

fun SharedPreferences.longPreference(key: String, defaultValue: Long): ReadWriteProperty<Any, Long> =
    LongPreference(defaultValue, this, key)

/**
 * A flag stored under [key] that reads false when absent.
 */
fun SharedPreferences.booleanPreference(key: String): ReadWriteProperty<Any, Boolean> =
    object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean = getBoolean(key, false)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) =
            edit().putBoolean(key, value).apply()
    }

/**
 * The same flag, for callers that pass the preferences first.
 */
@JvmName("booleanPreferenceOf")
fun booleanPreference(prefs: SharedPreferences, key: String): ReadWriteProperty<Any, Boolean> =
    prefs.booleanPreference(key)

/**
 * A nullable string stored under [key], for callers that pass the preferences first.
 */
@JvmName("stringPreferenceOf")
fun stringPreference(prefs: SharedPreferences, key: String): ReadWriteProperty<Any, String?> =
    prefs.stringPreference(key)
