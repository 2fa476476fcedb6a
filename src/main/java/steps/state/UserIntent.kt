package steps.state

/**
 * Wishes of the security-steps container, sent by its steps: a step gave a new refresh token
 * (RefreshTokenEvent), or a step of the given type was passed (StepTypeEvent).
 */
sealed class UserIntent
