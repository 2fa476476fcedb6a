package app.nav2

import app.callbacks.PendingState
import app.callbacks.ReadyState
import io.reactivex.functions.Consumer
import ru.selnotix.sol.R
import java.util.concurrent.TimeUnit

/**
 * Shows the current-password check's attempt timer on [view]: while a block lasts
 * ([PendingState], the time left) the field is marked and the timer reads "wrong password, retry
 * in m:ss"; once it is over ([ReadyState]) the mark goes. Other news leaves the view alone.
 */
internal class PasswordTimerConsumer(private val view: PasswordVerificationRibView) : Consumer<Any> {

    override fun accept(news: Any) {
        val binding = view.viewBinding
        when (news) {
            is PendingState -> {
                binding.oldPasswordLayout.setErrorWithoutText(true)
                binding.passwordVerificationTimer.text =
                    binding.root.context.getString(R.string.password_validation_description_error_with_timer) +
                        " " + timerOf(news.value)
            }
            is ReadyState -> {
                binding.oldPasswordLayout.setErrorWithoutText(false)
                binding.passwordVerificationTimer.text = ""
            }
        }
    }

    /** m:ss, rounded up to the whole second. */
    private fun timerOf(millis: Long): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(maxOf(0L, millis) + 999)
        return String.format("%d:%02d", seconds / 60, seconds % 60)
    }
}
