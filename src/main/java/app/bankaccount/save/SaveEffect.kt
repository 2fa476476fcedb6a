package app.bankaccount.save

/**
 * The outcome of a save request: submitted to the caller, saved (Noop), dismissed, or failed with
 * a known or an unknown error. None of them changes the state.
 */
sealed class SaveEffect
