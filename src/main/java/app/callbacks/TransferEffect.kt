package app.callbacks

/**
 * The change-password step's news (idle, hidden, key entered, error). Open for the step's Java
 * news.
 */
abstract class TransferEffect
