/*
 * Command that carries the Throwable of a failure as an onboarding event.
 */
package app.event3

import app.event3.Command as OnboardingEvent
class FailureEvent(
        val cause: Throwable
) : OnboardingEvent()
