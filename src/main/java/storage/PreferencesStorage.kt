package storage

import android.content.SharedPreferences
import storageapi.Storage

/**
 * Overrides nothing, so every Storage member must already have a default body.
 */
class PreferencesStorage(
    private val sharedPreferences: SharedPreferences,
) : Storage
