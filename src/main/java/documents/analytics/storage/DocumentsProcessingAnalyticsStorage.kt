package documents.analytics.storage

import android.content.SharedPreferences
import app.settings5.booleanPreference
import app.settings5.stringPreference

/**
 * What the documents-processing analytics already sent: whether the start and the finish events
 * went out, and for which document each did. Logging out resets all four.
 */
class DocumentsProcessingAnalyticsStorage(prefs: SharedPreferences) {

  var isStartEventSent by booleanPreference(prefs, KEY_START_EVENT_SENT)
  var startDocumentId by stringPreference(prefs, KEY_START_DOCUMENT_ID)

  var isFinishEventSent by booleanPreference(prefs, KEY_FINISH_EVENT_SENT)
  var finishDocumentId by stringPreference(prefs, KEY_FINISH_DOCUMENT_ID)

  companion object {

    // Persisted keys. Renaming one orphans the value already stored under the old key.
    private const val KEY_START_EVENT_SENT = "DOCUMENTS_PROCESSING_START_EVENT"
    private const val KEY_START_DOCUMENT_ID = "DOCUMENTS_PROCESSING_START_DOCUMENT_ID"
    private const val KEY_FINISH_EVENT_SENT = "DOCUMENTS_PROCESSING_FINISH_EVENT"
    private const val KEY_FINISH_DOCUMENT_ID = "DOCUMENTS_PROCESSING_FINISH_DOCUMENT_ID"
  }
}
