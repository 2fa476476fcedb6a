package app.states

/**
 * What the document archive is asked to do: load the next page, change or open the filters,
 * download a document.
 */
abstract class Wish
