/*
 * Turns news from the documents signing flow into navigation, feature commands and error reports;
 * the kind fixed at construction says which stream's events arrive, and each branch casts the
 * event to that stream's type. Feature news mostly opens the screen for the next step, act
 * selections and document id changes set the act signing screen, and signing-confirmation news
 * pushes SMS confirmation screens. Kind 3 stores a success dialog on the owner when act or
 * self-employed agreement signing starts, and the last branch shows it once the SMS code is
 * confirmed, reloading documents when none was stored.
 */
package app.edo.signing

import app.acts.ActSummary
import app.acts.Payload as ActsPayload
import app.acts.ActSelectedEvent
import app.acts.ActsEvent
import androidx.core.content.ContextCompat
import errors.NodeErrors as ChatHelpers
import app.news.NewsConsumer
import app.dialog.ButtonInfo
import app.dialog.ConfirmDialog
import documents.signing.ActsLoadedState
import documents.signing.DocumentOpenedState
import documents.signing.DocumentSelectedState
import documents.signing.AnimatedVisibilityBody as DocumentsSigningEvent
import documents.signing.FailureState
import documents.signing.DecorationColorProvider as IdleState
import documents.signing.WaitingConfiguration as PepReleaseRequested
import documents.signing.LoadDocuments as RefreshDocuments
import documents.signing.DecorationUpdateScope as StartOver
import documents.signing.StrategyResetState
import app.node.FilePayload
import app.backstack.setConfiguration
import signing.SigningCompleted as ConfirmationNews
import app.backstack.getSavedConfigurationParcelable
import app.backstack.setConfiguration as saveConfigurationIfChanged
import ru.selnotix.sol.R
import ru.mirorio.registration.repository.exception.CodeTimeoutException
import ru.mirorio.registration.repository.exception.SignatureBlockedException
import app.rib.nodes.ScreenNode
import app.provider.ActivityProvider
import app.signing.ActSigning as ActSigningTarget
import app.signing.BackRequested
import app.signing.CloseRequested
import app.signing.DocumentSigningStarted
import app.signing.EdoConnection as EdoConnectionTarget
import app.signing.ErrorResult
import app.signing.Failure
import app.signing.FileUriResult
import app.signing.PepRelease as PepReleaseTarget
import app.signing.ReloadRequested
import app.signing.SelfEmployedAgreementSigning as SelfEmployedAgreementTarget
import app.signing.SigningResult as SigningEvent
import app.signing.SigningFailed
import registrationapi.SmsConfirmationLoaded as ConfirmationCancelled
import registrationapi.SmsConfirmationNews as ConfirmationEvent
import registrationapi.SmsConfirmationLoading as ConfirmationReset
import registrationapi.SmsConfirmed as ConfirmationShown
import bindings.Sources
import app.edo.signing.SigningConfirmation as DecorationContent
import app.edo.signing.PdfViewer as RalreZaConfiguration
import signing2.Signing as SessionContext
import signing2.DocumentProfile as ViewEvent
import signing2.DocumentProfile as DocumentIdChanged

/**
 * kind must match the stream the handler is bound to: 0 feature news, 1 root signing confirmation
 * actions, 2 acts list news, 3 signing confirmation news, and anything else SMS confirmation news;
 * a mismatch makes the branch's cast throw ClassCastException.
 */
class EdoEventHandler(val owner: EdoRibNode, val kind: Int) : NewsConsumer {

    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val event = t as DocumentsSigningEvent
                val backstack = owner.backstack
                // The when has no else branch, so feature news of any other subtype changes
                // nothing.
                when (event) {
                    is IdleState -> owner.edoRibNewsConsumer.accept(ConfirmationNews)

                    is FailureState -> {
                        // Completion news goes out before the error is reported, and the owner's
                        // node must be a ScreenNode or the cast throws.
                        owner.edoRibNewsConsumer.accept(ConfirmationNews)

                        ChatHelpers.reportErrorToNode(event.cause, owner.node.get() as ScreenNode)
                    }

                    is StrategyResetState ->
                        ActivityProvider.navigate(backstack, DecorationContent(ActSigningTarget(documentId = event.documentId)))

                    is StartOver -> backstack.saveConfigurationIfChanged(EmptyRoute)

                    is PepReleaseRequested -> {
                        // The release is for the document the flow signs next: the act asked for,
                        // else the unsigned agreement.
                        val state = owner.feature.state
                        // The safe cast gives null both for any other strategy and for an act
                        // strategy without an id, and either case falls back to the documents
                        // state model; if that is null too, orEmpty passes an empty string on.
                        val documentId = (state.strategy as? signing2.ActsSigning)?.documentId
                            ?: com.bumptech.glide.b.w(state.documentsStateModel)?.documentId
                        ActivityProvider.navigate(backstack, DecorationContent(PepReleaseTarget(documentId.orEmpty())))
                    }

                    is DocumentSelectedState -> {
                        ActivityProvider.navigate(backstack, DecorationContent(EdoConnectionTarget(event.documentId)))
                    }

                    is DocumentOpenedState -> {
                        ActivityProvider.navigate(backstack, DecorationContent(SelfEmployedAgreementTarget(event.documentId)))
                    }

                    is ActsLoadedState -> {
                        // The title is read from the activity's resources, so it follows the
                        // activity's current locale.
                        val title = owner.context.getString(R.string.acts_list_title)

                        ActivityProvider.navigate(backstack, ActsListRoute(ActsPayload(title, event.actsList)))

                        // Only when the event names an act is its signing screen set after the
                        // list route is opened; with a null id the list route stays the
                        // destination.
                        event.documentId?.let {
                            backstack.setConfiguration(DecorationContent(ActSigningTarget(documentId = it)))
                        }
                    }
                }
            }

            // Root actions carry document id changes; the act signing screen is set only when
            // there is no saved signing screen or the saved one belongs to another document.
            1 -> {
                val event = t as ViewEvent
                val backstack = owner.backstack

                when (event) {
                    is DocumentIdChanged -> {
                        // A saved configuration of any other type counts as missing, because the
                        // safe cast turns it into null.
                        val lastScreen = backstack.getSavedConfigurationParcelable() as? DecorationContent

                        when {
                            lastScreen == null -> {
                                backstack.setConfiguration(
                                    DecorationContent(ActSigningTarget(event.documentId))
                                )
                            }

                            // Example: a saved screen labelled A with event id B is replaced by an
                            // act signing screen for B, while event id A leaves it as it is, so
                            // the same document is not set again.
                            lastScreen.strategy.getLabel() != event.documentId -> {
                                backstack.setConfiguration(
                                    DecorationContent(ActSigningTarget(event.documentId))
                                )
                            }

                            else -> Unit
                        }
                    }
                }
            }

            2 -> {
                val event = t as ActsEvent
                val backstack = owner.backstack

                when (event) {
                    is ActSelectedEvent -> {
                        // The summary must be an ActSummary or the cast throws; its id becomes the
                        // document of the act signing screen.
                        val documentDto = event.summary as ActSummary

                        backstack.setConfiguration(DecorationContent(ActSigningTarget(documentId = documentDto.id)))
                    }
                }
            }

            // Signing-confirmation news drives the SMS step and the routes around it.
            3 -> {
                val event = t as SigningEvent
                val backstack = owner.backstack

                when (event) {
                    is ReloadRequested -> owner.feature.accept(RefreshDocuments)
                    is DocumentSigningStarted -> {
                        // The event's strategy both picks the success dialog below and is passed
                        // unchanged to the SMS screen as its strategy.
                        val confirmationType = event.strategy

                        val isActEvent = confirmationType is ActSigningTarget
                        val isSelfEmployedAgreement = confirmationType is SelfEmployedAgreementTarget

                        // Success dialog, shown later when the confirmation finishes
                        if (isActEvent || isSelfEmployedAgreement) {
                            val context = owner.context

                            when {
                                // The self-employed agreement dialog uses listener kind 0, whose
                                // button only sends completion news.
                                isSelfEmployedAgreement -> {
                                    val title = context.getString(R.string.selfemployed_agreement_success_title)
                                    val dialog = ConfirmDialog(context, title)
                                    val button = context.getString(R.string.selfemployed_agreement_success_button)
                                    val actionListener = EdoActionListener(owner, 0)
                                    dialog.positiveButton = ButtonInfo(button, actionListener, false);
                                    dialog.supportText = context.getString(R.string.selfemployed_agreement_success_subtitle)
                                    dialog.background = ContextCompat.getDrawable(context, R.drawable.brand_checkmark)
                                    dialog.cancelable = true
                                    dialog.setCanceledOnTouchOutside(true)

                                    // Kept on the owner because another handler instance, the one
                                    // bound to SMS confirmation news, is the one that shows it.
                                    owner.signingDialog = dialog
                                }

                                // The act dialog uses listener kind 1, whose button sends
                                // completion news or reloads documents depending on the documents
                                // state.
                                isActEvent -> {
                                    val title = context.getString(R.string.act_success_title)
                                    val dialog = ConfirmDialog(context, title)
                                    val button = context.getString(R.string.act_success_button)
                                    val actionListener = EdoActionListener(owner, 1)
                                    dialog.positiveButton = ButtonInfo(button, actionListener, false);
                                    dialog.supportText = context.getString(R.string.act_success_subtitle)
                                    dialog.background = ContextCompat.getDrawable(context, R.drawable.brand_checkmark)
                                    dialog.cancelable = true
                                    dialog.setCanceledOnTouchOutside(true)

                                    owner.signingDialog = dialog
                                }

                                else -> Unit
                            }
                        }

                        // A fresh start has no send or block timeout yet, so both are null and
                        // only the code lifetime from the signing code model is set; the profile
                        // comes from the build payload, which must be a SessionContext or the cast
                        // throws.
                        val configuration =
                            ConfirmationBySms(
                                documentInfo = event.documentInfo,
                                profile = (owner.buildParams.payload as SessionContext).profile,
                                strategy = confirmationType,
                                codeTtlMs = event.documentSigningCodeModel.timeoutMilliseconds,
                                codeSendingTimeout = null,
                                signBlockedTimeout = null,
                            )

                        // Pushed, unlike the other routes in this handler, which are set or
                        // navigated to.
                        backstack.push(configuration)
                    }

                    is BackRequested -> Sources.clearAll(backstack)

                    is FileUriResult -> backstack.setConfiguration(RalreZaConfiguration(FilePayload(event.fileUri)))

                    is Failure -> {
                        // Failure clears the stack first and then reports, while ErrorResult below
                        // reports first and then clears; both need the owner's node to be a
                        // ScreenNode.
                        Sources.clearAll(backstack)

                        ChatHelpers.reportErrorToNode(event.cause, owner.node.get() as ScreenNode)
                    }

                    is ErrorResult -> {
                        ChatHelpers.reportErrorToNode(event.cause, owner.node.get() as ScreenNode)

                        Sources.clearAll(backstack)
                    }

                    is SigningFailed -> {
                        // A failed attempt rebuilds the SMS screen with the event's durationMillis
                        // as code lifetime and fills at most one extra timeout from the cause: a
                        // CodeTimeoutException sets codeSendingTimeout to its timeout and leaves
                        // signBlockedTimeout null, a SignatureBlockedException does the reverse,
                        // and any other cause leaves both null.
                        val configuration =
                            ConfirmationBySms(
                                documentInfo = event.documentInfo,
                                profile = (owner.buildParams.payload as SessionContext).profile,
                                strategy = event.strategy,
                                codeTtlMs = event.durationMillis,
                                codeSendingTimeout = when (val cause = event.cause) {
                                    is CodeTimeoutException -> cause.data.timeoutMilliseconds
                                    else -> null
                                },
                                signBlockedTimeout = when (val cause = event.cause) {
                                    is SignatureBlockedException -> cause.data.timeoutMilliseconds
                                    else -> null
                                }
                            )

                        backstack.push(configuration)
                    }

                    is CloseRequested -> backstack.setConfiguration(EmptyRoute)
                }
            }

            else -> {
                // Every kind other than 0 to 3 lands here, so the event must be SMS confirmation
                // news.
                val it = t as ConfirmationEvent
                val backstack = owner.backstack

                // ConfirmationCancelled clears the stack, ConfirmationReset sets EmptyRoute, and
                // ConfirmationShown clears the stack and then finishes the flow.
                when (it) {
                    is ConfirmationCancelled -> Sources.clearAll(backstack)
                    is ConfirmationReset -> backstack.setConfiguration(EmptyRoute)
                    is ConfirmationShown -> {
                        Sources.clearAll(backstack)
                        Sources.clearAll(backstack)

                        // With no stored dialog the documents are reloaded; otherwise the dialog
                        // built at signing start is shown and its button decides what follows.
                        if (owner.signingDialog == null) {
                            owner.feature.accept(RefreshDocuments)
                        } else {
                            owner.signingDialog!!.show()
                        }
                    }
                }
            }
        }
    }
}
