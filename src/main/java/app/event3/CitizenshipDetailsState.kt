package app.event3

import app.view.WaitingScreenButton

/**
 * Opens the waiting screen that [CitizenshipDetailsEffect] asked for, with the same animation,
 * title and subtitle resources, re-check timeout and button.
 */
class CitizenshipDetailsState(
        val step: Int,
        val total: Int,
        val stepsLeft: Int,
        val timeoutMillis: Long,
        val button: WaitingScreenButton?
) : Command()
