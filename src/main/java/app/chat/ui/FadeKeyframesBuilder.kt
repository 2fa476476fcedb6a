/*
 * Fills a float keyframes spec that lasts offset milliseconds. The value is 4 at delay, 4 again
 * halfway through span, and 12 at delay plus span.
 */
package app.chat.ui

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing

class FadeKeyframesBuilder(
    val offset: Int,
    val delay: Int,
    val span: Int
) {
    operator fun invoke(keyframesSpecConfig: KeyframesSpec.KeyframesSpecConfig<Float>) {
        keyframesSpecConfig.run {
            durationMillis = offset
            4.0f at delay with LinearEasing
            12.0f at span + delay with LinearEasing
            // Keyframes are placed by time, not by the order they are written. For example, with
            // delay 200 and span 400, the value is 4 at 200 and at 400, then rises to 12 at 600.
            // span / 2 is integer division.
            4.0f at span / 2 + delay
        }
    }
}
