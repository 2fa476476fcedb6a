package app.event3

/**
 * Onboarding event that holds the Throwable behind a failure.
 */
class FailureEvent(
        val cause: Throwable
) : OnboardingEvent()
