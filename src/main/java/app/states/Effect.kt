package app.states

/**
 * What the document archive actor produced: a page of documents, changed filters, a file to
 * download, or a failed load.
 */
abstract class Effect
