package app.acts

/**
 * The acts list's news to the signing root.
 */
sealed class ActsEvent

/** An act was picked in the list ([summary] is its row's [ActSummary]): the root opens its signing. */
class ActSelectedEvent(val summary: Any) : ActsEvent()
