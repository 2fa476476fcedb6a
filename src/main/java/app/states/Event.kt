package app.states

/**
 * The document archive's news: filters opened, applied or cleared, a file downloaded, or an error.
 */
abstract class Event
