package app.citizenship.flow

/**
 * Effects of the citizenship input feature (the Kotlin side names it Effect): what a wish came to.
 */
abstract class FocusState
