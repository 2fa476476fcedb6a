package pin3

import app.keypad.KeyPress
import app.news.NewsConsumer
import app.pinauth.PinAuthEffect
import app.pinauth.PinAuthErrorEffect
import app.provider.ActivityProvider
import errors.ErrorHandler

/**
 * Takes the PIN sign-in feature's news for its view ([rib]); [kind] is the first commit's shared
 * news consumer's number for it (12). A recoverable error (a wrong PIN) shakes and empties the
 * field, and the keyboard's clean-or-touch-id key follows the emptied field; any other error goes
 * to the activity's error banner and leaves the field as it is. Other news change nothing here.
 */
class PinRibNewsConsumer(private val rib: PinRib, private val kind: Int) : NewsConsumer {

    override fun accept(news: Any?) {
        val effect = news as PinAuthEffect
        if (effect !is PinAuthErrorEffect) return
        val binding = rib.viewBinding
        if (effect.recoverable) {
            binding.pinField.playErrorAnimation()
            binding.pinField.clearPin()
            binding.keyboard.keyboardListener?.let { listener ->
                binding.keyboard.touchIdMode = listener.onKey(KeyPress.NONE_KEY)
                binding.keyboard.hasTouchIdButton = binding.keyboard.hasTouchIdButton
            }
        } else {
            (ActivityProvider.activityOf(rib) as? ErrorHandler)?.showError(effect.cause)
        }
    }
}
