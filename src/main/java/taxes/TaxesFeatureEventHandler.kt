/*
 * Turns store news and screen events into backstack changes and outgoing events on the owning
 * TaxesRib. It reads the owner's backstack, consumers and feature at the moment each event
 * arrives, not when the handler is built. A MiscItem therefore needs the owner's feature to be
 * assigned already.
 */
package taxes

import errors.NodeErrors as ChatHelpers
import app.backstack.popBackstack as clearBackstack
import app.news.NewsConsumer
import app.rib.nodes.ScreenNode
import app.permissions.StartProcessOfReRegistration as ReRegistrationState
import app.store.ErrorEffect
import app.store.FailureEffect
import app.store.News
import app.store.NoNews
import app.store.TaxInfoEffect
import app.store.TextFieldSyncEffect
import app.backstack.setConfiguration
import java.io.IOException as RecoverableError
import taxes.TaxLoading as CloseTaxes
import brarolin.Dismissed
import brarolin.MiscItem
import brarolin.TaxInfoWrapper
import brarolin.TaxesRibEvent
import brarolin.WaitingForRegistration
import ru.selnotix.sol.R

// Branch 0 handles the feature's news, any other branch the taxes screen events.
class TaxesFeatureEventHandler(
    private val owner: TaxesRib,
    private val branch: Int
) : NewsConsumer {
    override fun accept(news: Any?) {
        when (branch) {
            0 -> {
                // This is an unchecked cast, so a value of any other type throws
                // ClassCastException. The when is a statement, so a News subtype not listed below
                // is ignored.
                val taxesNews = news as News
                val backstack = owner.backstack
                when (taxesNews) {
                    is NoNews -> {
                        // Sets the configuration to PlaceholderSlots, which the router renders
                        // through the loading layout builder.
                        setConfiguration(backstack, PlaceholderSlots)
                    }

                    is FailureEffect -> {
                        // Failure and tax info both pop the backstack first. The failure goes to
                        // the parent wrapped in FailureState, and the tax info goes to the
                        // screen's actions relay as TaxInfoWrapper.
                        clearBackstack(backstack)
                        owner.braroLinNewsConsumer.accept(FailureState(taxesNews.cause))
                    }

                    is TaxInfoEffect -> {
                        clearBackstack(backstack)
                        owner.taxesScreenActionsConsumer.accept(TaxInfoWrapper(taxesNews.taxInfo))
                    }

                    is ErrorEffect -> {
                        val error = taxesNews.cause
                        // An IOException goes to the parent like FailureEffect but leaves the
                        // backstack alone. Any other error is reported on the rib's node, which
                        // must be a ScreenNode or the cast throws.
                        if (error is RecoverableError) {
                            owner.braroLinNewsConsumer.accept(FailureState(error))
                        } else {
                            ChatHelpers.reportErrorToNode(
                                error,
                                owner.node.get() as ScreenNode
                            )
                        }
                    }
                }
            }

            else -> {
                // The same cast rule applies here: screen events must be TaxesRibEvent, and
                // unlisted subtypes are ignored.
                val event = news as TaxesRibEvent
                val backstack = owner.backstack
                when (event) {
                    is Dismissed -> {
                        // Dismissal pops the backstack, then tells the parent with the TaxLoading
                        // object, which is imported here as CloseTaxes.
                        clearBackstack(backstack)
                        owner.braroLinNewsConsumer.accept(CloseTaxes)
                    }

                    is MiscItem -> {
                        // Sends TextFieldSyncEffect back into the store instead of changing the
                        // route. This throws if feature is not yet assigned.
                        owner.feature.accept(TextFieldSyncEffect)
                    }

                    is WaitingForRegistration -> {
                        // Shows the permissions-updating route with the waiting-for-registration
                        // title and subtitle and with needResending set to true.
                        setConfiguration(
                            backstack,
                            PermissionsUpdating(
                                ReRegistrationState(
                                    title = R.string.permissions_updating_waiting_screen_title_waiting_for_registration_in_fns,
                                    subtitle = R.string.permissions_updating_waiting_screen_subtitle_waiting_for_registration_in_fns,
                                    needResending = true
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
