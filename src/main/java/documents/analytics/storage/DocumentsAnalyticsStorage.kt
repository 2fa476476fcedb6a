/*
 * Keeps two parallel sets of analytics state in the given SharedPreferences. One set holds whether
 * the send-documents and documents-refusal events were tracked, plus the refusal type, and the
 * other holds the same three values for the FNS variant. Each property reads and writes its own
 * key through the booleanPreference or stringPreference delegate.
 */
package documents.analytics.storage

import android.content.SharedPreferences
import app.settings5.booleanPreference
import app.settings5.stringPreference

class DocumentsAnalyticsStorage(prefs: SharedPreferences) {

  var isSendDocumentsAnalyticsEventTracked by booleanPreference(prefs, KEY_SEND_DOCUMENTS_ANALYTICS_EVENT_TRACKED)
  var isDocumentsRefusalAnalyticsEventTracked by booleanPreference(prefs, KEY_DOCUMENTS_REFUSAL_ANALYTICS_EVENT_TRACKED)
  var documentsRefusalType by stringPreference(prefs, KEY_DOCUMENTS_REFUSAL_TYPE)

  var isSendDocumentsToFnsAnalyticsEventTracked by booleanPreference(prefs, KEY_SEND_DOCUMENTS_TO_FNS_ANALYTICS_EVENT_TRACKED)
  var isDocumentsFnsRefusalAnalyticsEventTracked by booleanPreference(prefs, KEY_DOCUMENTS_FNS_REFUSAL_ANALYTICS_EVENT_TRACKED)
  var documentsFnsRefusalType by stringPreference(prefs, KEY_DOCUMENTS_FNS_REFUSAL_TYPE)

  companion object {

    // These strings are the keys stored in preferences, so changing one makes values saved under
    // the old key unreachable.
    private const val KEY_SEND_DOCUMENTS_ANALYTICS_EVENT_TRACKED = "SEND_DOCUMENTS_EVENT"
    private const val KEY_DOCUMENTS_REFUSAL_ANALYTICS_EVENT_TRACKED = "DOCUMENTS_REFUSAL_EVENT"
    private const val KEY_DOCUMENTS_REFUSAL_TYPE = "DOCUMENTS_REFUSAL_TYPE"

    private const val KEY_SEND_DOCUMENTS_TO_FNS_ANALYTICS_EVENT_TRACKED = "SEND_DOCUMENTS_TO_FNS_EVENT"
    private const val KEY_DOCUMENTS_FNS_REFUSAL_ANALYTICS_EVENT_TRACKED = "DOCUMENTS_FNS_REFUSAL_EVENT"
    private const val KEY_DOCUMENTS_FNS_REFUSAL_TYPE = "DOCUMENTS_FNS_REFUSAL_TYPE"
  }
}
