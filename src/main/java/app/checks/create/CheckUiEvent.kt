package app.checks.create

/**
 * Events of the create-receipt screen (CreateCheckView): what the person typed, picked or tapped.
 * xn.CheckCreateUiEventMapper turns each into the feature's action.
 */
sealed class CheckUiEvent
