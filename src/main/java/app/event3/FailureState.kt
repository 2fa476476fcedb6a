/*
 * ViewEffect that carries a Throwable; OnboardingResultMapper code 2 emits it for errors.
 */
package app.event3

class FailureState(
        val cause: Throwable
) : ViewEffect()
