/*
 * Translates news from the dashboard feature, the dashboard UI and several child screens into
 * navigation, feature inputs and actions for sibling screens. One handler instance serves one
 * stream: the integer given at construction picks the type the incoming event is cast to and the
 * branch that handles it. Every branch works on the shared state of the owning
 * RootDashboardInteractor: its feature, backstack and action consumers. Each route or action that
 * needs a profile reads ribOwner.feature.state.profile at the moment the event arrives, not a
 * stored copy. Navigation goes through pushNew and replaceTop on the backstack, while results
 * coming back from child screens mostly end in Sources.release on the backstack and, on failure, a
 * FailureEvent to the dashboard.
 */
package app.dashboard2

import app.backstack.replaceTop as openRoute
import errors.reportErrorToNode
import app.checks2.CheckCompleted
import app.checks2.CheckError
import app.checks2.CheckToggled
import app.checks2.ErrorState
import app.news.NewsConsumer
import dashboard.CheckChanged
import dashboard.ChecksOpened
import dashboard.CloseEvent
import dashboard.DashboardAction
import dashboard.DashboardStarted
import dashboard.rib.DocumentIdEvent
import dashboard.DocumentOpened
import dashboard.DocumentsSigningOpened
import dashboard.EdoOpened
import dashboard.rib.FailureEvent
import dashboard.IdEvent
import dashboard.PermissionsOpened
import dashboard.PositionChanged
import dashboard.ProfileOpened
import dashboard.rib.RegistrationStatusEvent
import dashboard.RetryDashboard
import dashboard.TextChanged
import app.event.ActionUpdate
import app.event.ActionWrapper
import app.event.Update as AppEvent
import app.event.CheckEvent
import app.event.ErrorUpdate
import app.event.FailureUpdate
import app.event.LayoutEvent
import app.event.LockEvent
import app.event.OpenEvent
import app.event.PositionEvent
import app.event.RefreshEvent
import app.event.RegistrationStatusUpdate
import app.event.TextEvent
import app.event.ToggleEvent
import app.rib.nodes.ScreenNode
import app.notifications3.Completed
import app.notifications3.Dismissed
import app.notifications3.Failure
import app.notifications3.NotificationResult
import app.payload.DocumentIdPayload
import app.payload.IdPayload
import app.payload.ReceiptPayloadBase
import app.payload.ResetEvent
import app.payload.RetryEvent
import app.payload.StartEvent
import app.payload.StopEvent
import app.bankaccount.routing.DocumentSelected
import app.bankaccount.routing.ErrorOccurred
import app.bankaccount.routing.ProfileSelected
import app.bankaccount.routing.RegistrationStatusChanged
import app.bankaccount.routing.RegistrationWaiting
import app.bankaccount.routing.ProfileResult as RouterEvent
import app.chat.util.activeConfiguration as currentRoute
import ru.selnotix.sol.R
import signing2.ActsSigning
import signing2.DocumentProfile
import signing.EdoSigningStrategy
import signing.SigningCompleted
import signing.SigningUpdate
import bindings.Sources
import taxes.FailureState
import taxes.TaxLoading
import taxes.TaxesResult
import app.backstack.pushNew as navigateTo
import app.dashboard2.Checks as ChecksRoute
import app.dashboard2.Dashboard as DashboardRoute
import app.dashboard2.DocumentsSigning as DocumentsSigningRoute
import app.dashboard2.NotificationsRoute as PermissionsRoute
import app.dashboard2.PermissionsUpdating as PermissionsUpdatingRoute
import app.dashboard2.Profile as ProfileRoute
import app.dashboard2.TaxesRoute as EdoRoute

/**
 * eventType is fixed for the life of the instance, so each stream type needs its own handler built
 * with the matching number. Values 0 to 6 select a specific event type, and any other value is
 * handled as a signing update.
 */
internal class DashboardEventHandler(
    private val ribOwner: RootDashboardInteractor,
    private val eventType: Int,
) : NewsConsumer {

    /**
     * Casts are unchecked. An event whose type does not match the branch chosen by eventType
     * throws ClassCastException, so the number and the stream it is attached to must stay paired.
     */
    override fun accept(event: Any) {
        // The interactor, its dashboard consumer and its backstack are read into locals once per
        // call and reused by every branch below.
        val ribOwner = ribOwner
        val dashboardActionsConsumer = ribOwner.dashboardActionsConsumer
        val routing = ribOwner.backstack
        when (eventType) {
            // Stream 0 carries app.event updates. ActionUpdate nests a second payload whose type
            // picks the target; FailureUpdate and ErrorUpdate both report their cause against the
            // screen currently held; LockEvent sends an IdEvent only when locked, and an unlock is
            // ignored.
            0 -> {
                when (val news = event as AppEvent) {
                    is ActionUpdate -> when (val action = news.action) {
                        is ResetEvent -> ribOwner.feature.accept(CheckEvent(false))
                        is StopEvent -> {
                            // StopEvent opens the checks screen for the current profile by pushing
                            // it on top of whatever is shown.
                            val profile = ribOwner.feature.state.profile
                            routing.navigateTo(ChecksRoute(profile))
                        }
                        is DocumentIdPayload -> dashboardActionsConsumer.accept(
                            DocumentIdEvent(
                                documentId = action.documentId
                            )
                        )
                        is StartEvent -> dashboardActionsConsumer.accept(DashboardStarted)
                        is IdPayload -> {
                            // The payload value is passed on unchanged as the IdEvent intent.
                            dashboardActionsConsumer.accept(
                                IdEvent(
                                    intent = action.value
                                )
                            )
                        }
                        is RetryEvent -> dashboardActionsConsumer.accept(
                            RetryDashboard
                        )
                    }
                    is LayoutEvent -> {
                        // A layout event replaces the top entry with a dashboard route through
                        // replaceTop, unlike the other branches, which push.
                        routing.openRoute(
                            DashboardRoute(
                                profile = ribOwner.feature.state.profile
                            )
                        )
                    }
                    is FailureUpdate -> reportErrorToNode(
                        news.cause,
                        ribOwner.screenHolder.current()
                    )
                    is RegistrationStatusUpdate -> {
                        // Registration status fans out to two listeners with the same value: the
                        // dashboard consumer first, then the root profile consumer.
                        dashboardActionsConsumer.accept(
                            RegistrationStatusEvent(
                                registrationStatus = news.registrationStatus
                            )
                        )
                        ribOwner.rootProfileActionsConsumer.accept(
                            RegistrationStatusChanged(
                                registrationStatus = news.registrationStatus
                            )
                        )
                    }
                    is ToggleEvent -> {
                        // If the profile screen is already current, it is told to select the
                        // profile again instead of getting a second profile entry. Otherwise a
                        // profile route is pushed, with news.on recorded as isOpeningFromPush.
                        if (routing.currentRoute() is ProfileRoute) {
                            ribOwner.rootProfileActionsConsumer.accept(
                                ProfileSelected(ribOwner.feature.state.profile)
                            )
                        } else {
                            routing.navigateTo(
                                ProfileRoute(
                                    profile = ribOwner.feature.state.profile,
                                    isOpeningFromPush = news.on
                                )
                            )
                        }
                    }

                    is RefreshEvent -> routing.navigateTo(
                        PermissionsUpdatingRoute(
                            R.string.permissions_updating_waiting_screen_title_waiting_for_registration_in_fns,
                            R.string.permissions_updating_waiting_screen_subtitle_waiting_for_registration_in_fns,
                            false,
                        )
                    )
                    is ErrorUpdate -> reportErrorToNode(
                        news.cause,
                        ribOwner.screenHolder.current()
                    )
                    is LockEvent -> if (news.locked) dashboardActionsConsumer.accept(
                        IdEvent(
                            intent = ""
                        )
                    )
                    is PositionEvent -> dashboardActionsConsumer.accept(
                        PositionChanged(
                            position = news.position
                        )
                    )
                }
            }
            // Stream 1: receipt payloads are not inspected here. Each one is wrapped in an
            // ActionWrapper and handed to the feature.
            1 -> {
                ribOwner.feature.accept(
                    ActionWrapper(
                        action = event as ReceiptPayloadBase
                    )
                )
            }
            // Stream 2: dashboard UI actions. Most push a route built with the current profile;
            // CheckChanged and TextChanged go to the feature instead and do not touch the
            // backstack.
            2 -> {
                when (val action = event as DashboardAction) {
                    is ProfileOpened -> routing.navigateTo(
                        ProfileRoute(
                            profile = ribOwner.feature.state.profile,
                            isOpeningFromPush = false
                        )
                    )
                    is DocumentsSigningOpened -> routing.navigateTo(
                        DocumentsSigningRoute(
                            profile = ribOwner.feature.state.profile,
                            strategy = EdoSigningStrategy
                        )
                    )
                    is DocumentOpened -> {
                        // A document id picks its destination by what is shown. On the signing
                        // screen it goes to the EDO consumer with the profile, and on the profile
                        // screen it goes to the profile consumer. Anywhere else a signing screen
                        // with ActsSigning for that id is pushed. Example: id "7" while the
                        // profile route is current yields DocumentSelected("7") and no navigation.
                        val documentId = action.documentId
                        if (documentId != null) {
                            when (routing.currentRoute()) {
                                is DocumentsSigningRoute -> ribOwner.edoActionsConsumer.accept(
                                    DocumentProfile(
                                        documentId = documentId,
                                        profile = ribOwner.feature.state.profile
                                    )
                                )
                                is ProfileRoute -> ribOwner.rootProfileActionsConsumer.accept(
                                    DocumentSelected(
                                        documentId = documentId
                                    )
                                )
                                else -> routing.navigateTo(
                                    DocumentsSigningRoute(
                                        profile = ribOwner.feature.state.profile,
                                        strategy = ActsSigning(
                                            documentId = documentId
                                        )
                                    )
                                )
                            }
                        } else {
                            // Without an id the current route is not consulted, and a signing
                            // screen with ActsSigning(null) is always pushed.
                            routing.navigateTo(
                                DocumentsSigningRoute(
                                    profile = ribOwner.feature.state.profile,
                                    strategy = ActsSigning(
                                        documentId = null
                                    )
                                )
                            )
                        }
                    }
                    is EdoOpened -> routing.navigateTo(
                        EdoRoute
                    )
                    is ChecksOpened -> routing.navigateTo(
                        ChecksRoute(
                            profile = ribOwner.feature.state.profile
                        )
                    )
                    is PermissionsOpened -> routing.navigateTo(
                        PermissionsRoute
                    )
                    is CheckChanged -> ribOwner.feature.accept(
                        CheckEvent(
                            action.checked
                        )
                    )
                    is TextChanged -> ribOwner.feature.accept(
                        TextEvent(
                            action.text
                        )
                    )
                }
            }
            // Stream 3: results from the profile router.
            3 -> when (val routerEvent = event as RouterEvent) {
                is RegistrationWaiting -> {
                    // Sources.release is applied to the backstack twice, and only then is the
                    // waiting screen pushed with its unregistration title and subtitle.
                    Sources.release(routing)
                    Sources.release(routing)
                    routing.navigateTo(
                        PermissionsUpdatingRoute(
                            R.string.unregistration_updating_waiting_screen_title_waiting_for_registration_in_fns,
                            R.string.unregistration_updating_waiting_screen_subtitle_waiting_for_registration_in_fns,
                            false,
                        )
                    )
                    // The feature receives OpenEvent only after navigation has been requested.
                    ribOwner.feature.accept(
                        OpenEvent.INSTANCE
                    )
                }
                is ErrorOccurred -> {
                    // On error nothing new is pushed. After the same two release calls, the cause
                    // goes to the dashboard as a FailureEvent.
                    Sources.release(routing)
                    Sources.release(routing)
                    dashboardActionsConsumer.accept(
                        FailureEvent(
                            cause = routerEvent.cause
                        )
                    )
                }
            }
            // Stream 4: taxes results. Both outcomes call release once, and only FailureState also
            // reports its cause.
            4 -> when (val taxesResult = event as TaxesResult) {
                is TaxLoading -> Sources.release(routing)
                is FailureState -> {
                    Sources.release(routing)
                    ribOwner.dashboardActionsConsumer.accept(
                        FailureEvent(
                            cause = taxesResult.cause
                        )
                    )
                }
            }
            // Stream 5: check screen states. CheckToggled feeds the checked flag back to the
            // feature without touching the backstack. Completion and error each call release once,
            // and error also reports its cause.
            5 -> when (val errorState = event as ErrorState) {
                is CheckToggled -> ribOwner.feature.accept(
                    CheckEvent(
                        errorState.checked
                    )
                )
                is CheckCompleted -> Sources.release(routing)
                is CheckError -> {
                    Sources.release(routing)
                    ribOwner.dashboardActionsConsumer.accept(
                        FailureEvent(
                            cause = errorState.cause
                        )
                    )
                }
            }
            // Stream 6: notification results. Dismissed leaves the backstack alone and only sends
            // CloseEvent; Completed and Failure call release.
            6 -> when (val notificationResult = event as NotificationResult) {
                is Completed -> Sources.release(routing)
                is Dismissed -> dashboardActionsConsumer.accept(CloseEvent)
                is Failure -> {
                    Sources.release(routing)
                    dashboardActionsConsumer.accept(
                        FailureEvent(
                            cause = notificationResult.cause
                        )
                    )
                }
            }
            else -> when (event as SigningUpdate) {
                is SigningCompleted -> {
                    // Release happens only while the signing screen is on top, so a completion
                    // that arrives after that screen was left does not change the backstack.
                    // DashboardStarted is sent in both cases.
                    if (routing.currentRoute() is DocumentsSigningRoute) {
                        Sources.release(routing)
                    }
                    dashboardActionsConsumer.accept(DashboardStarted)
                }
            }
        }
    }
}
