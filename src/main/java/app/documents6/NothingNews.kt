package app.documents6

/**
 * News: the documents asked for again were submitted; the onboarding loads the profile again.
 */
object NothingNews : State()
