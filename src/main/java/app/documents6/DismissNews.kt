package app.documents6

/**
 * News: the documents of a first upload were submitted; the onboarding moves on.
 */
object DismissNews : State()
