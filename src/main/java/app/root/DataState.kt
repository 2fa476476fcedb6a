package app.root

/**
 * A news item of the root session feature for the root interactor: an error to show
 * (ErrorResult), a profile to open (LinkAction) or one of the stateless signals that share one
 * INSTANCE each.
 */
abstract class DataState
