package auth.session

import passwordnews.FocusMainPassword
import passwordnews.FocusSecondaryPassword
import passwordnews.PasswordCancelled
import passwordnews.PasswordChecking
import passwordnews.PasswordNews
import passwordnews.PasswordSaveFailed
import passwordnews.PasswordSaved
import passwordnews.PasswordsMatch
import passwordnews.PasswordsMismatch as RepeatDiffers

/**
 * The password screen's news: the repeat that differs (and, once it is typed again in the repeat
 * field, equal), the focus moves, the request sent, the password saved or refused, and the screen
 * closed.
 */
class PasswordChangeNewsPublisher : (Wish, RalreZaConfiguration, PasswordChangeState) -> PasswordNews? {

    override fun invoke(wish: Wish, effect: RalreZaConfiguration, state: PasswordChangeState): PasswordNews? =
        when (effect) {
            PasswordsMismatch -> RepeatDiffers
            is PasswordChangeWish ->
                if (state.passwordFieldsState == PasswordMode.CONFIRM &&
                    effect.password == state.mainPasswordEditTextState.value
                ) PasswordsMatch else null
            ShowRepeatField -> FocusSecondaryPassword
            // Back is sent only from the repeat (see the node's back handling): the main field
            // takes the input again.
            BackRequested -> FocusMainPassword
            is DisposableResult -> PasswordChecking
            PasswordChanged -> PasswordSaved
            is ErrorResult -> PasswordSaveFailed(effect.throwable)
            CloseRequested -> PasswordCancelled
            else -> null
        }
}
