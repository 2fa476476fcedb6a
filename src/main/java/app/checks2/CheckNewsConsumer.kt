/*
 * Turns news from the cancel-check store and from the list, create and viewer child ribs, plus the
 * cancel-dialog outcome, into backstack moves and follow-up messages. Each instance is bound by
 * RibCheckInteractor.attach to exactly one stream and handles only that stream's type. Most
 * branches either push a configuration or pop the top one. They then forward a wish to the
 * interactor's feature store, an EnabledOption to the list rib, or an event to the parent
 * consumer. Several flows push the shared waiting configuration while work runs and pop it once a
 * result arrives.
 */
package app.checks2

import app.news.NewsConsumer
import app.cancelcheck.CancelCheckNews
import app.cancelcheck.CloseDialog
import app.cancelcheck.CheckFailedNews
import app.cancelcheck.CheckLinkNews
import app.cancelcheck.CheckLinkWish
import app.cancelcheck.ItemState
import app.cancelcheck.ListState
import app.cancelcheck.OpenDialog
import app.cancelcheck.ProfileNews
import app.cancelcheck.ReceiptIdWish
import app.cancelcheck.ResultWrapper
import app.cancelcheck.SelectReasonWish
import app.cancelcheck.EmptyResult
import app.booking.ErrorResult
import app.booking.LinkResult
import app.booking.CreateCheckNews as CheckResult
import app.booking.LoadingResult
import app.melberex.MelbeRexState
import app.melberex.ScannerState as MelbeRexLoading
import app.melberex.FinisherState as MelbeRexDone
import app.melberex.RetryConfirmationState as MelbeRexDisabled
import app.melberex.FeatureSubmitEvent as MelbeRexReset
import app.melberex.ReceiptIdState
import app.melberex.FailureState
import app.melberex.LinkDuplicateState
import app.melberex.CopiedCheckState
import app.melberex.FlagState as PdfPayloadSource
import app.checks2.CheckToggled as PdfPayload
import app.checks2.CheckCompleted as ViewEvent
import app.checks2.WaitingCheckAction as WaitingConfiguration
import app.parcel4.CancelReasonItem
import app.dashboard.checks.RibListChecksNews as OptionState
import app.dashboard.checks.EnabledOption
import app.dashboard.checks.AbsentOption
import app.dashboard.checks.PresentOption
import app.dashboard.checks.PendingOption
import app.dashboard.checks.ErrorOption
import app.dashboard.checks.CheckLinkState
import app.dashboard.checks.FailureState as CheckFailureState
import app.util3.ConfirmationOutcome
import app.util3.ConfirmationResult
import actions.ActionItem
import app.backstack.pushNew
import app.backstack.popBackstack as popToModal
import app.backstack.replaceTop
import ru.selnotix.sol.R
import ru.mirorio.network.exceptions.fns.FnsInternalException

// Selector picks which news stream this consumer handles: feature news (0), list (1), create (2), viewer (3), cancel dialog (other).
class CheckNewsConsumer(private val owner: RibCheckInteractor, private val selector: Int) :
    NewsConsumer {

    /**
     * The cast chosen by selector must match the stream this instance is bound to. Any other
     * object throws ClassCastException, and subtypes with no branch are ignored.
     */
    override fun accept(o: Any) {
        // WaitingCheckAction is also the backstack's initial configuration in RootCheckBuilder, so
        // pushing it here reuses that same entry type.
        val waitingConfiguration = WaitingConfiguration
        // Reads owner.feature on demand in several branches; it is lateinit and set in attach
        // before any binding, so news cannot arrive earlier.
        val backstack = owner.backstack
        when (selector) {
            0 -> {
                (o as CancelCheckNews).apply {
                    when (this) {
                        is ProfileNews -> backstack.replaceTop(ListChecks(profile))
                        is ItemState -> backstack.pushNew(CreateCheck(value))
                        is CheckLinkNews -> backstack.pushNew(ViewCheck(checkLink = checkLink))
                        is ListState -> {
                            (value as List<CancelReasonItem>?)?.let { items ->
                                val confirmationResult = ConfirmationResult(
                                    items.map { item ->
                                        ActionItem(
                                            title = item.description,
                                            iconRes = when (item.code) {
                                                "REFUND" -> R.drawable.ic_refund_sm
                                                "REGISTRATION_MISTAKE" -> R.drawable.ic_bill_cross_sm
                                                else -> R.drawable.ic_block_sm
                                            }
                                        )
                                    },
                                    R.string.check_cancel_title,
                                    null
                                )
                                // Each reason becomes an ActionItem whose icon follows its code:
                                // "REFUND" and "REGISTRATION_MISTAKE" get their own icons and any
                                // other code gets the block icon. For example, three reasons give
                                // three items under check_cancel_title. A null list pushes
                                // nothing.
                                backstack.pushNew(CancelCheck(payload = confirmationResult))
                            }
                        }
                        is OpenDialog -> {
                            // Pop before push, so the waiting configuration replaces the top entry
                            // instead of stacking on it.
                            backstack.popToModal()
                            backstack.pushNew(waitingConfiguration)
                        }
                        is CheckFailedNews -> {
                            backstack.popToModal()
                            // The failure is reported upward only after the pop, so the error is
                            // shown over the screen beneath.
                            owner.ribCheckNewsConsumer.accept(CheckError(cause))
                        }
                        is CloseDialog -> {
                            backstack.popToModal()
                            // On close, the MelbeRex rib gets MelbeRexReset and the list option is
                            // re-enabled with true, undoing the false sent by the MelbeRexDisabled
                            // and CopiedCheckState branches.
                            owner.melbeRexActionsConsumer.accept(MelbeRexReset)
                            owner.listCheckActionsConsumer.accept(EnabledOption(true))
                        }
                    }
                }
            }
            // News from the list rib; CheckLinkState opens the viewer and ErrorOption opens check
            // creation with no copied check.
            1 -> {
                (o as OptionState).apply {
                    when (this) {
                        is CheckLinkState -> backstack.pushNew(ViewCheck(checkLink = checkLink))
                        is ErrorOption -> backstack.pushNew(CreateCheck(copiedCheck = null))
                        is AbsentOption -> backstack.pushNew(waitingConfiguration)
                        is CheckFailureState -> {
                            // FnsInternalException is not reported upward; every other cause is.
                            // The pop happens in both cases.
                            if (cause !is FnsInternalException) {
                                owner.ribCheckNewsConsumer.accept(
                                    CheckError(cause = cause)
                                )
                            }
                            backstack.popToModal()
                        }
                        is PresentOption -> {
                            // Tells the store about an empty result before leaving the screen.
                            owner.feature.accept(EmptyResult())
                            backstack.popToModal()
                        }
                        is PendingOption -> {
                            backstack.popToModal()
                            // After popping, the parent consumer receives CheckCompleted.
                            owner.ribCheckNewsConsumer.accept(ViewEvent)
                        }
                    }
                }
            }
            // News from the create rib. LoadingResult pushes the waiting entry, and ErrorResult or
            // LinkResult later pops it.
            2 -> {
                (o as CheckResult).apply {
                    when (this) {
                        is ErrorResult -> {
                            backstack.popToModal()
                            owner.ribCheckNewsConsumer.accept(CheckError(cause))
                        }
                        is LoadingResult -> backstack.pushNew(waitingConfiguration)
                        is LinkResult -> {
                            // Two pops. If LoadingResult had put the waiting entry above
                            // CreateCheck, these remove both.
                            backstack.popToModal()
                            backstack.popToModal()
                            owner.listCheckActionsConsumer.accept(EnabledOption(true))
                            // The encrypted link goes to the store as a CheckLinkWish after the
                            // list option is re-enabled.
                            owner.feature.accept(CheckLinkWish(checkLink = encryptedLink))
                        }
                    }
                }
            }
            // News from the MelbeRex viewer rib; ReceiptIdState and LinkDuplicateState only
            // forward wishes to the store and leave the backstack as it is.
            3 -> {
                (o as MelbeRexState).apply {
                    when (this) {
                        is MelbeRexLoading -> backstack.pushNew(waitingConfiguration)
                        is FailureState -> {
                            backstack.popToModal()
                            // Failures flagged fromCache are popped silently; only fresh failures
                            // reach the parent as CheckError.
                            if (!fromCache) {
                                owner.ribCheckNewsConsumer.accept(
                                    CheckError(cause = cause)
                                )
                            }
                        }
                        is MelbeRexDone -> backstack.popToModal()
                        is ReceiptIdState -> owner.feature.accept(receiptId.let(::ReceiptIdWish))
                        is MelbeRexDisabled -> {
                            // Pops two entries and disables the list option with false.
                            backstack.popToModal()
                            backstack.popToModal()
                            owner.listCheckActionsConsumer.accept(EnabledOption(false))
                        }
                        is PdfPayloadSource -> {
                            backstack.popToModal()
                            backstack.popToModal()
                            // The FlagState's enabled value is passed to the parent as
                            // CheckToggled.checked after two pops.
                            owner.ribCheckNewsConsumer.accept(PdfPayload(checked = enabled))
                        }
                        is LinkDuplicateState -> owner.feature.accept(linkDuplicate.let(::CheckLinkWish))
                        is CopiedCheckState -> {
                            backstack.popToModal()
                            owner.listCheckActionsConsumer.accept(EnabledOption(false))
                            // The copied check is wrapped in ResultWrapper for the store, after
                            // one pop and disabling the list option.
                            owner.feature.accept(copiedCheck.let(::ResultWrapper))
                        }
                    }
                }
            }
            else -> {
                // Any selector other than 0 to 3 handles the cancel dialog's result, which must be
                // a ConfirmationOutcome.
                val confirmationOutcome = o as ConfirmationOutcome
                val selectedItem = confirmationOutcome.item
                // The chosen item becomes a SelectReasonWish for the store, which picks the cancel
                // reason.
                owner.feature.accept(selectedItem.let(::SelectReasonWish))
            }
        }
    }
}
