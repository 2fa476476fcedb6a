/*
 * Decides which follow-up action an effect triggers: only Idle, which is emitted after a
 * successful resend to FNS, yields SubmitAction.instance, and MelbeRexActor answers that action by
 * loading the full check. Every other effect yields null.
 */
package app.outcome

import kotlin.Function3 as MaterializerFunction

internal class EffectToActionMapper : MaterializerFunction<Any, Any, Any, Any?> {

    /**
     * The effect is cast to ChecksAction, so an argument of any other type throws
     * ClassCastException; the action and state arguments are not read.
     */
    override fun invoke(
        action: Any,
        effect: Any,
        state: Any
    ): Any? = when (effect as ChecksAction) {
        is DisposeEffect -> null

        is Idle -> SubmitAction.instance

        is ReceiptIdEffect -> null

        is OpenLinkEffect -> null

        is ErrorEffect -> null
        is BoolOutcome -> null
        is DisposableEffect -> null

        is LoadErrorEffect -> null
        is CancelLoadEffect -> null

        is ValidationFailedEffect -> null

        is LoadErrorEffectWithCause -> null

        is FullCheckAction -> null

        is Ready -> null

        is CopiedCheckEffect -> null

        is DuplicateLinkEffect -> null
        else -> null
    }
}
