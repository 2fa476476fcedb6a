package app.documents

/**
 * What the personal documents actor produced; StateReducer keeps the picked type and the loading
 * flag from them.
 */
sealed class DocEffect
