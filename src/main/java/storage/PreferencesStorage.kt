/*
 * Implements Storage over a public SharedPreferences, adding no members of its own.
 */
package storage

import android.content.SharedPreferences
import repository.PinRepository as Storage

class PreferencesStorage(
    val sharedPreferences: SharedPreferences,
) : Storage
