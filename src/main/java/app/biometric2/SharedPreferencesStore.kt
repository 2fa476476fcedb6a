package app.biometric2

import android.content.SharedPreferences
import biometric.storage.PreferenceStore

/**
 * Реализация [PreferenceStore] через [SharedPreferences].
 *
 * @property sharedPreferences Хранилище настроек биометрии.
 */
class SharedPreferencesStore (
    val sharedPreferences: SharedPreferences
) : PreferenceStore
