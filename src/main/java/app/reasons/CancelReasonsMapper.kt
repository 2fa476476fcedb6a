package app.reasons

import app.callbacks.CheckPasswordWish
import app.callbacks.PasswordTextChangedWish
import app.callbacks.ZeroState
import app.nav2.NavRouteA
import app.nav2.PasswordEntered
import app.nav2.PasswordTextEntered
import app.parcel4.CancelReasonItem
import ru.mirorio.domain.cancel_reasons.dto.CancelReasonsResponseDto

/**
 * A mapper of the slot [kind] its callers create it under. 18: the server's list of reasons (for
 * cancelling a receipt or leaving the self-employed regime) to the items the reason pickers show,
 * keeping their order. 16: the password change's current-password view's events to its check's
 * wishes (typing, the entered password, and "forgot password", which the check hands on to the
 * password change as news); other events give none.
 */
class CancelReasonsMapper(private val kind: Int) : (Any) -> Any? {

    init {
        require(kind == REASONS || kind == PASSWORD_EVENTS) { "CancelReasonsMapper has no kind $kind" }
    }

    override fun invoke(input: Any): Any? = when (kind) {
        PASSWORD_EVENTS -> when (input) {
            is PasswordTextEntered -> PasswordTextChangedWish(input.passwordText)
            is PasswordEntered -> CheckPasswordWish(input.password)
            is NavRouteA -> ZeroState.INSTANCE
            else -> null
        }
        else -> reasons(input as CancelReasonsResponseDto)
    }

    /** Kind 18's mapping, typed. */
    fun reasons(dto: CancelReasonsResponseDto): List<CancelReasonItem> =
        dto.value.reasons.map { CancelReasonItem(it.code, it.description) }

    private companion object {
        const val PASSWORD_EVENTS = 16
        const val REASONS = 18
    }
}
