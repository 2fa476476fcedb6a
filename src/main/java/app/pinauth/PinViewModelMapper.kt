package app.pinauth

import android.content.Context
import app.pin.PinConfirmation
import app.pin.TitleStrategy
import pin3.PinViewModel
import pin3.PlainTitle
import pin3.SubtitledTitle
import ru.selnotix.sol.R

/**
 * The PIN sign-in's state as its view shows it (kind 5 of the first commit's shared view-model
 * mappers): the sign-in greets the user by name (anonymously without one); confirming an action
 * shows that action's title and subtitle.
 */
class PinViewModelMapper(private val context: Context, private val kind: Int = KIND) : (PinAuthState) -> PinViewModel {

    override fun invoke(state: PinAuthState): PinViewModel {
        require(kind == KIND) { "No PIN view-model mapper of kind $kind" }
        val title = when (val strategy = state.strategy) {
            is PinConfirmation -> SubtitledTitle(strategy.title, strategy.subtitle)
            is TitleStrategy -> PlainTitle(
                if (strategy.title.isBlank()) context.getString(R.string.auth_by_pin_welcome_anonym)
                else context.getString(R.string.auth_by_pin_welcome, strategy.title)
            )
            else -> throw IllegalArgumentException("No PIN title for $strategy")
        }
        return PinViewModel(state.biometricAvailable, title, state.isLoading)
    }

    companion object {
        const val KIND = 5
    }
}
