package pin3

import android.content.Context
import io.reactivex.functions.Consumer

/**
 * The PIN sign-in screen as its PIN field's keys reach it: the touch-id key sends
 * [PinActionClicked] to [events]; the exit key asks the user to confirm (in [requireContext]) and
 * then calls [onSignIn].
 */
interface AuthByPinInteractor {

    /** The screen's events (what the user did). */
    val events: Consumer<Any>

    /** The context the screen is shown in. */
    fun requireContext(): Context

    /** The user chose to leave the PIN and sign in again by phone. */
    fun onSignIn()
}
