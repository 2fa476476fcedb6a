package app.callbacks

/**
 * What the change-password actor produced (the current password checked, an error, the attempt
 * timer's states). Open for the step's Java effects.
 */
abstract class AnimatedVisibilityBody
