package app.state3

/**
 * The outcome of a password request as the screen shows it; [LoadingState] and [EmptyState] are
 * its field-less cases.
 */
abstract class PasswordOutcome
