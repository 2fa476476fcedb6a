/*
 * Persists one promo code id string in the given SharedPreferences under its own key.
 */
package documents.analytics.storage

import android.content.SharedPreferences
import app.settings5.stringPreference

class PromoCodeStorage(prefs: SharedPreferences) {

  var promoCodeId by stringPreference(prefs, KEY_PROMOCODE_ID)

  companion object {

    private const val KEY_PROMOCODE_ID = "PROMOCODE_ID"
  }
}
