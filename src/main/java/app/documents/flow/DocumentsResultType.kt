package app.documents.flow

/**
 * The news the document archive feature publishes for its effects (EffectReducer).
 */
sealed class DocumentsResultType
