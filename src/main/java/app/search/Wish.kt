package app.search

/**
 * What the user asks of the search feature: a new search string with its selection
 * ([SearchStringWish]), a picked item ([ItemWish]) and the feature's own no-payload wishes.
 */
abstract class Wish
