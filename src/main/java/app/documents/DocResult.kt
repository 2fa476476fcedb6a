package app.documents

/**
 * The news the personal documents feature publishes (EffectToResultMapper): a failure, the
 * finished download, a denied permission, or a request to open settings, retry or close.
 */
sealed class DocResult
