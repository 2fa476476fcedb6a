package auth.session

import androidx.compose.foundation.lazy.LazyListScope
import app.core.RoutingBuilder
import app.media.MediaHelper
import app.pinauth.PinAuthError
import app.pinauth.PinAuthState
import app.pinauth.SecretWithPinHash
import chat.util.ChatHelpers
import io.reactivex.functions.Function
import regioninput.view.ItemsIndexedContent
import regioninput.view.RegionListState
import rib.build.BuildContext

/**
 * Function object shared by several unrelated lambdas; [kind] selects the behaviour and what
 * [first] and [second] hold:
 *
 * - 12, 16: rib factory; first is the [RoutingBuilder], second the routed item given as payload.
 * - 13: pin-hash login success; second is the pin hash the secret was decrypted with.
 * - 14: pin login success; second is the entered pin.
 * - 15: pin login failure; second is the [PinAuthState] at the time of the attempt.
 * - 17: region list content; first is the UI event handler, second the [RegionListState].
 *
 * It serves both as a Kotlin function and as an Rx [Function] for map and onErrorReturn.
 */
@Suppress("UNCHECKED_CAST")
class ActorFunction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Any?, Function<Any, Any> {

    override fun apply(t: Any): Any = invoke(t)!!

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The route's builder builds the rib from the BuildContext with the routed item as
            // its payload.
            12, 16 -> {
                val builder = (first as RoutingBuilder).builderProvider.get() as ChatHelpers
                builder.build(p1 as BuildContext, second)
            }
            // The decrypted secret travels on together with the pin hash that opened it.
            13 -> SecretWithPinHash(p1 as ByteArray, second as ByteArray)
            // The pin is hashed the same way as for the login call, so the action carries the
            // hash rather than the pin.
            14 -> SecretWithPinHash(p1 as ByteArray, MediaHelper.md5Digest(second as String))
            // Any failure becomes PinAuthError; the reducer counts the attempt when the cause is
            // a security error.
            15 -> {
                second as PinAuthState
                PinAuthError(p1 as Throwable)
            }
            // One row per region; a tapped row hands its item to the UI event handler.
            else -> {
                val state = second as RegionListState
                val content = ItemsIndexedContent(state.items as List<Any?>, first as (Any?) -> Unit)
                (p1 as LazyListScope).items(state.items.size) { index -> content(this, index) }
                Unit
            }
        }
    }
}

/**
 * The region list's LazyColumn content: kind 17 of [ActorFunction].
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ActorFunction(
    onUiEvent: (Any?) -> Unit,
    viewModel: RegionListState,
): LazyListScope.() -> Unit = ActorFunction(17, onUiEvent, viewModel) as LazyListScope.() -> Unit
