/*
 * A no-argument callback that turns its step index into a Digit and calls the action with that
 * digit and the stored message.
 */
package app.ui.content

import app.chat.Digit
import app.chat.Message2

internal class DigitActionLambda(
    private val action: (Digit, Message2) -> Unit,
    private val stepContext: Message2,
    private val stepIndex: Int,
) : () -> Unit {
    override fun invoke() {
        // Indexes 0 to 3 map to ONE through FOUR; any other value, such as -1 or 7, gives FIVE.
        when (stepIndex) {
            0 -> action(Digit.ONE, stepContext)
            1 -> action(Digit.TWO, stepContext)
            2 -> action(Digit.THREE, stepContext)
            3 -> action(Digit.FOUR, stepContext)
            else -> action(Digit.FIVE, stepContext)
        }
    }
}
