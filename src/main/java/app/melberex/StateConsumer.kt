/*
 * Two adapters between the node's streams: StateConsumer turns each feature news Outcome into a
 * MelbeRexState for the node's news consumer, and FeatureConsumer turns each incoming FeatureEvent
 * into a feature action.
 */
package app.melberex

import app.outcome.Cancelled
import app.outcome.CopiedCheckAction
import app.outcome.DuplicateLinkCommand
import app.outcome.ErrorAction
import app.outcome.ErrorCommand
import app.outcome.Empty
import app.outcome.FailureAction
import app.outcome.Failure
import app.outcome.FlagOutcome
import app.outcome.OpenUrlCommand
import app.outcome.Outcome
import app.outcome.ReceiptCancel
import app.outcome.ReceiptLoad
import app.outcome.SubmitAction
import app.outcome.Success
import app.outcome.Timeout
import app.outcome.Unknown
import io.reactivex.functions.Consumer as NewsConsumer

internal class StateConsumer(private val owner: MelbeRexNode) : NewsConsumer<Outcome> {

    /**
     * FailureAction and ErrorAction give fromCache true, ErrorCommand false; ReceiptCancel and
     * OpenUrlCommand publish nothing.
     */
    override fun accept(t: Outcome) = with(owner.ribNewsConsumer) {
        // Used as a value, this when must cover every Outcome subtype, so a new subtype won't
        // compile until mapped.
        when (t) {
            is ReceiptLoad -> accept(ReceiptIdState(t.receiptId))
            is Success, is Empty -> accept(FinisherState)
            is DuplicateLinkCommand -> accept(LinkDuplicateState(t.linkDuplicate))
            is CopiedCheckAction -> accept(CopiedCheckState(t.copiedCheck))
            is FailureAction -> accept(FailureState(true, t.cause))
            is ErrorAction -> accept(FailureState(true, t.cause))
            is FlagOutcome -> accept(FlagState(t.enabled))
            is ErrorCommand -> accept(FailureState(false, t.cause))
            is Failure, is Unknown, is Cancelled -> accept(ScannerState)
            is ReceiptCancel, is OpenUrlCommand -> Unit
            is Timeout -> accept(RetryConfirmationState)
        }
    }
}

internal class FeatureConsumer(private val owner: MelbeRexNode) : NewsConsumer<FeatureEvent> {

    /**
     * Each FeatureSubmitEvent sends the shared SubmitAction.instance to feature, which must
     * already be assigned.
     */
    override fun accept(t: FeatureEvent) = when (t) {
        is FeatureSubmitEvent -> owner.feature.accept(SubmitAction.instance)
    }
}
