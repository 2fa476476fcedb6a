/*
 * Translates each effect into a single outward command and copies any cause, link, receipt id,
 * flag or copy model the effect carries. The action and state arguments are not read. The imports
 * rename Unknown to FnsLoading and CopiedCheckAction to CopiedCheckCommand.
 */
package app.outcome

import kotlin.Function3 as MaterializerFunction
import app.outcome.Unknown as FnsLoading
import app.outcome.CopiedCheckAction as CopiedCheckCommand

internal class EffectToCommandMapper : MaterializerFunction<Any, Any, Any, Any> {

    override fun invoke(
        action: Any,
        effect: Any,
        state: Any
    ): Any = when (val checksEffect = effect as ChecksAction) {
        is LoadErrorEffectWithCause -> ErrorCommand(checksEffect.cause)

        is DisposeEffect -> Cancelled()

        is FullCheckAction -> Success.instance

        is OpenLinkEffect -> OpenUrlCommand(checksEffect.link)

        is ReceiptIdEffect -> ReceiptLoad(checksEffect.receiptId)

        is LoadErrorEffect -> FailureAction(checksEffect.cause)

        is CancelLoadEffect -> FnsLoading()

        is Idle -> Empty.instance

        is ValidationFailedEffect -> ReceiptCancel(checksEffect.receiptId)

        is ErrorEffect -> ErrorAction(checksEffect.cause)

        is DisposableEffect -> Failure()

        is Ready -> Timeout.instance

        is BoolOutcome -> FlagOutcome(checksEffect.enabled)

        is DuplicateLinkEffect -> DuplicateLinkCommand(checksEffect.linkDuplicate)

        is CopiedCheckEffect -> CopiedCheckCommand(checksEffect.copiedCheck)

        else -> throw IllegalArgumentException("Unexpected effect: $checksEffect")
    }

}
