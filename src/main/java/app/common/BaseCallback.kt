package app.common

/**
 * The entered password's state on the current-password step: not judged yet
 * (app.callbacks.UnknownState) or refused by the check (app.callbacks.IsIncorrectByThrowable).
 * Open for the Java state.
 */
abstract class BaseCallback
