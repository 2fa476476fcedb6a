/*
 * Turns news from child RIBs into navigation on the profile root node's back stack, or into
 * messages for its other consumers. The index given at construction fixes which event type accept
 * expects: flow events, profile events, panel events, theme states, model events or, for any other
 * index, payloads. Several branches read the profile from the owner's build params, which must
 * hold a ProfilePayload. Some branches check the active configuration first, so selecting
 * something already shown becomes an action rather than a new route.
 */
package app.bankaccount.routing

import app.chat.util.activeConfiguration as getSavedConfigurationParcelable
import app.navigation.ThemeDefault
import app.navigation.ThemeState
import app.model4.DefaultModel
import app.model4.ErrorEvent
import app.model4.ModelEvent
import app.payload.CancelEvent
import app.payload.ErrorPayload
import app.payload.PayloadA
import app.payload.PayloadB
import app.payload.PayloadBase
import app.payload.RegistrationStatusPayload
import app.backstack.setConfiguration
import app.news.NewsConsumer
import profile.PanelA
import profile.PanelB
import profile.PanelC
import profile.PanelD
import profile.PanelE
import profile.PanelEvent
import profile.flow.FlowEvent
import profile.flow.ProfileNews as FlowEventCompleted
import app.bankaccount.routing.WaitingRoute as WaitingConfiguration
import app.bankaccount.routing.LegalDocsRoute as DecorationUpdateScope
import app.bankaccount.routing.RegistrationWaiting as ProfileCompleted
import signing2.ActsSigning
import signing2.DocumentProfile
import app.backstack.popBackstack as clearBackStack

/**
 * owner supplies the back stack, build params and the consumers that events are forwarded to.
 */
class ProfileEventConsumer(
    private val owner: ProfileRootNode,
    private val index: Int,
) : NewsConsumer {

    /**
     * value is cast to the type expected for this index, and a value of another type throws
     * ClassCastException. A subtype with no branch causes no action.
     */
    override fun accept(value: Any?) {
        // Any index other than 0 to 4 treats value as a payload: PayloadA sends
        // RegistrationWaiting, ErrorPayload sends ErrorOccurred with its cause, and PayloadB is
        // ignored.
        when (index) {
            // Index 0: a completed flow opens the settings route for the payload's profile, marked
            // as opened from push.
            0 -> when (value as FlowEvent) {
                is FlowEventCompleted -> owner.backStack.setConfiguration(
                        SettingsRoute(
                            (owner.buildParams.payload as ProfilePayload).profile,
                            isOpeningFromPush = true
                        )
                    )
            }
            // Index 1: if the active configuration is WaitingRoute, a selected document goes to
            // the edo actions consumer as a DocumentProfile. Otherwise the back stack switches to
            // DocumentsSigning with an ActsSigning strategy for that id. Selecting a profile while
            // SettingsRoute is active sends CancelEvent to settings instead of setting the route
            // again. A registration status change is forwarded to settings as a
            // RegistrationStatusPayload.
            1 -> when (val value = value as ProfileEvent) {
                is DocumentSelected -> when (owner.backStack.getSavedConfigurationParcelable()) {
                    is WaitingConfiguration -> owner.edoRibActionsConsumer.accept(
                        DocumentProfile(
                            documentId = value.documentId,
                            profile = (owner.buildParams.payload as ProfilePayload).profile
                        )
                    )
                    else -> owner.backStack.setConfiguration(
                        newConfiguration = DocumentsSigning(
                            profile = (owner.buildParams.payload as ProfilePayload).profile,
                            strategy = ActsSigning(value.documentId)
                        )
                    )
                }
                is ProfileSelected -> when (owner.backStack.getSavedConfigurationParcelable()) {
                    is SettingsRoute -> owner.rootSettingsRibActionsConsumer.accept(CancelEvent)
                    else -> owner.backStack.setConfiguration(
                        newConfiguration = SettingsRoute(value.profile, isOpeningFromPush = true)
                    )
                }
                is RegistrationStatusChanged -> owner.rootSettingsRibActionsConsumer.accept(
                    RegistrationStatusPayload(value.registrationStatus)
                )
            }
            // Index 2: each panel maps to one route. PanelC opens requisites, PanelA opens
            // WaitingRoute, PanelE opens settings not marked as from push, PanelB opens
            // LegalDocsRoute and PanelD opens NoRoute.
            2 -> when (value as PanelEvent) {
                is PanelC -> owner.backStack.setConfiguration(
                    newConfiguration = RequisitesRoute((owner.buildParams.payload as ProfilePayload).profile)
                )
                is PanelA -> owner.backStack.setConfiguration(
                    newConfiguration = WaitingConfiguration
                )
                is PanelE -> owner.backStack.setConfiguration(
                    newConfiguration = SettingsRoute(
                        profile = (owner.buildParams.payload as ProfilePayload).profile,
                        isOpeningFromPush = false
                    )
                )
                is PanelB -> owner.backStack.setConfiguration(
                    newConfiguration = DecorationUpdateScope
                )
                is PanelD -> owner.backStack.setConfiguration(
                    newConfiguration = NoRoute
                )
            }
            // Index 3: only ThemeDefault pops the back stack through popBackstack, and other
            // states are ignored.
            3 -> when (value as ThemeState) {
                is ThemeDefault -> owner.backStack.clearBackStack()
            }
            // Index 4: both model outcomes pop the back stack, and an error also reports its
            // cause.
            4 -> when (val value = value as ModelEvent) {
                is ErrorEvent -> {
                    // The stack is popped before ErrorOccurred is sent to the root profile news
                    // consumer.
                    owner.backStack.clearBackStack()
                    owner.rootProfileNewsConsumer.accept(
                        ErrorOccurred(value.cause)
                    )
                }
                is DefaultModel ->  {
                    owner.backStack.clearBackStack()
                }
            }
            else -> when (val value = value as PayloadBase) {
                is PayloadA -> owner.rootProfileNewsConsumer.accept(
                    ProfileCompleted
                )
                is ErrorPayload -> owner.rootProfileNewsConsumer.accept(
                    ErrorOccurred(value.cause)
                )
                is PayloadB -> {} // do nothing
            }
        }
    }
}
