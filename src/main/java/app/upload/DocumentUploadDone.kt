package app.upload

/**
 * The documents of a first upload are all in: the onboarding moves on.
 */
object DocumentUploadDone : DocumentUploadEvent()
