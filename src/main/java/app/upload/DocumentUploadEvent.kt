package app.upload

/**
 * What the document upload step tells the onboarding flow: the document chosen to photograph
 * ([DocumentSelected]) and the upload's progress. Open for the other events.
 */
abstract class DocumentUploadEvent
