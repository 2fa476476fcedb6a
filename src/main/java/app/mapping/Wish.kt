package app.mapping

/**
 * What a paged list's view asks of its feature: load the first page ([StartState]) or take a row
 * picked ([ItemSelected]).
 */
abstract class Wish

/** A row of the list was tapped: the feature hands [item] on as its news. */
class ItemSelected(val item: Any) : ActiveState()
