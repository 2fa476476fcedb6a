package app.passwordui

import io.reactivex.functions.Consumer
import passwordnews.FocusMainPassword
import passwordnews.FocusSecondaryPassword
import passwordnews.PasswordCancelled
import passwordnews.PasswordChecking
import passwordnews.PasswordNews
import passwordnews.PasswordSaveFailed
import passwordnews.PasswordSaved
import passwordnews.PasswordsMatch
import passwordnews.PasswordsMismatch
import ru.selnotix.sol.R

/**
 * Shows the password feature's news on [view]: a repeat that differs disables the continue button
 * and shows the error under the repeat field, a matching one takes both back; the focus moves to
 * the field the news names. The other news are for the screen's parent.
 */
class PasswordNewsRenderer internal constructor(private val view: PasswordRibView) : Consumer<PasswordNews> {

    override fun accept(news: PasswordNews) {
        val binding = view.viewBinding
        when (news) {
            PasswordsMismatch -> {
                binding.nextEventButton.isEnabled = false
                binding.passwordSecondaryLayout.visibility = android.view.View.VISIBLE
                binding.passwordSecondaryLayout.error = binding.root.context.getString(R.string.passwords_not_match)
            }
            PasswordsMatch -> {
                binding.nextEventButton.isEnabled = true
                binding.passwordSecondaryLayout.error = null
            }
            FocusSecondaryPassword -> binding.passwordSecondaryEditText.requestFocus()
            FocusMainPassword -> binding.passwordMainEditText.requestFocus()
            PasswordChecking, PasswordSaved, PasswordCancelled, is PasswordSaveFailed -> Unit
        }
    }
}
