package app.createcheck

/**
 * Actions of the create-receipt feature: what the person entered or chose on the screen.
 */
sealed class CheckAction
