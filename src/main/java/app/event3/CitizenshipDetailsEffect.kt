package app.event3

import app.view.WaitingScreenButton

/**
 * A waiting screen is to be shown: its animation ([step]), title ([total]) and subtitle
 * ([stepsLeft]) resources, how long to wait before the profile is checked again
 * ([timeoutMillis]) and the button under it, if any.
 */
class CitizenshipDetailsEffect(
        val step: Int,
        val total: Int,
        val stepsLeft: Int,
        val timeoutMillis: Long,
        val button: WaitingScreenButton?
) : ViewEffect()
