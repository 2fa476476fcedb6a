package app.documents.flow

/**
 * The archive has documents for the chosen filters; nothing to publish.
 */
object FilledState : DocumentsEffect()
