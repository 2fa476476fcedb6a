package app.upload

/**
 * The uploaded documents were refreshed at the service: the onboarding notes the documents screen.
 */
object DocumentUploadResult : DocumentUploadEvent()
