package app.model2

/**
 * What the security steps tell the registration root: all steps were passed, or an error
 * ([SecurityStepsDelegated.payload]) for the screen to show.
 */
sealed class SecurityStepsNews

object SecurityStepsPassed : SecurityStepsNews()

class SecurityStepsDelegated(val payload: Throwable) : SecurityStepsNews()
