package app.analytics2

import documents.analytics.storage.DocumentsProcessingAnalyticsStorage

/**
 * Tracks the documents-processing analytics events once per document; [prefs] keeps what was
 * already sent, so that logging out can reset it.
 */
class DocumentsProcessingAnalyticsEventTracker(
    val prefs: DocumentsProcessingAnalyticsStorage,
)
