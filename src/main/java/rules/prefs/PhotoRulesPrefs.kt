/*
 * Persists two boolean flags in the given SharedPreferences, each under its own fixed key,
 * recording whether a photo rules screen was shown.
 */
package rules.prefs

import android.content.SharedPreferences
import app.settings5.booleanPreference

class PhotoRulesPrefs internal constructor(prefs: SharedPreferences) {
    var selfiePhotoWasShown by booleanPreference(prefs, PROP_SELFIE_PHOTO_WAS_SHOWN)

    /**
     * cydaVexWasShown is stored under the document photo key.
     */
    var cydaVexWasShown by booleanPreference(prefs, PROP_DOC_PHOTO_WAS_SHOWN)

    companion object {
        private const val PROP_SELFIE_PHOTO_WAS_SHOWN = "RULES_FOR_SELFIE_PHOTO_WAS_SHOWN"
        private const val PROP_DOC_PHOTO_WAS_SHOWN = "RULES_FOR_DOC_PHOTO_WAS_SHOWN"
    }
}
