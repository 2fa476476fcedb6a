package app.outcome

import kotlin.Function3 as MaterializerFunction

/**
 * Every effect yields exactly one command; the cast throws if the effect is not a ChecksAction.
 */
internal class EffectToCommandMapper : MaterializerFunction {

    override fun invoke(
        action: Any,
        effect: Any,
        state: Any
    ): Any = when (val checksEffect = effect as ChecksAction) {
        is LoadErrorEffectWithCause -> ErrorCommand(checksEffect.cause)

        is DisposeEffect -> Cancelled(checksEffect.disposable)

        is FullCheckAction -> Success

        is OpenLinkEffect -> OpenUrlCommand(checksEffect.link)

        is ReceiptIdEffect -> ReceiptLoad(checksEffect.receiptId)

        is LoadErrorEffect -> FailureAction(checksEffect.cause)

        is CancelLoadEffect -> FnsLoading(checksEffect.disposable)

        is Idle -> Empty

        is ValidationFailedEffect -> ReceiptCancel(checksEffect.receiptId)

        is ErrorEffect -> ErrorAction(checksEffect.cause)

        is DisposableEffect -> Failure(checksEffect.disposable)

        is Ready -> Timeout

        is BoolOutcome -> FlagOutcome(checksEffect.enabled)

        is DuplicateLinkEffect -> DuplicateLinkCommand(checksEffect.linkDuplicate)

        is CopiedCheckEffect -> CopiedCheckCommand(checksEffect.copiedCheck)
    }

}
