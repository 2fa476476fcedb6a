package app.state5

/**
 * Published for ExpandedState: the hint was expanded; no state changes.
 */
object HintExpandedNews : News()
