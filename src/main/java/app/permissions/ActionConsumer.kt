/*
 * Routes the news streams bound in RootPermissionsInteractor into navigation and callbacks, and
 * index picks the branch of accept for each stream. Index 0 turns permissions-store results into
 * backstack pushes, pops, root resets or error reports to the node. Index 1 maps a
 * user-not-registered output to an Up command sent back to the store, and index 2 ignores view
 * events. Any other index handles RalreZa output. Each branch casts its input without a check, so
 * a consumer bound to the wrong stream throws ClassCastException.
 */
package app.permissions

import app.news.NewsConsumer
import app.view.ButtonPressed
import app.view.EmptyView
import app.view.HiddenFlag
import app.view.DecorationContent as RalreZaOutput
import app.view.ViewBase
import app.view.VisibleFlag
import app.model.ChildNode as RibNode
import app.notregistered.NoneResult
import app.notregistered.UserIsNotRegisteredOutput
import app.payload.IdPayload
import app.nav.Banner
import app.nav.Dialog2
import app.nav.ErrorResult
import app.nav.FailureResult
import app.nav.MissingPermissionsResult
import app.nav.Popup
import app.nav.ProgressResult
import app.nav.Result
import app.nav.Sheet
import app.nav.Snackbar
import app.nav.Up
import app.permissions.AllPermissionsConfiguration as LoadingLayoutConfiguration
import app.permissions.RalreZaConfiguration
import app.permissions.RalreZaConfiguration as NoneBody
import errors.reportErrorToNode
import ru.selnotix.sol.R

class ActionConsumer(
    private val interactor: RootPermissionsInteractor,
    private val index: Int,
) : NewsConsumer {
    override fun accept(t: Any?) {
        when(index) {
            0 -> {
                // The cast throws ClassCastException if this consumer is bound to a stream that
                // emits anything other than Result.
                val t2 = t as Result
                val backstack = interactor.backstack
                when (t2) {
                    is Popup -> {
                        // Popup replaces the top screen instead of stacking on it: the current
                        // entry is popped before the waiting screen is pushed.
                        backstack.pop()
                        // The strategy comes from the build payload, so it fixes the
                        // waiting-screen texts for the node's lifetime; a payload that is not
                        // Payload throws.
                        val strategy = (interactor.buildParams.payload as Payload).strategy
                        if (strategy is StartProcessOfReRegistration) {
                            backstack.push(
                                WaitingScreen(
                                    title = strategy.title,
                                    subtitle = strategy.subtitle,
                                    animationResId = R.raw.animated_double_arrow,
                                    updatingWaitingScreenTimer = 30L,
                                    needResending = strategy.needResending
                                ))
                        } else {
                            // Without the re-registration strategy the screen falls back to the
                            // registration texts and always sets needResending; both branches use
                            // the same animation and a timer value of 30.
                            backstack.push(
                                WaitingScreen(
                                    title = R.string.permissions_updating_waiting_screen_title_waiting_for_registration_in_fns,
                                    subtitle = R.string.permissions_updating_waiting_screen_subtitle_waiting_for_registration_in_fns,
                                    animationResId = R.raw.animated_double_arrow,
                                    updatingWaitingScreenTimer = 30L,
                                    needResending = true
                                )
                            )
                        }
                    }
                    is Dialog2 -> {
                        // newRoot discards the whole stack, so after Dialog2 or Sheet the only
                        // entry left is DefaultWaitingState.
                        backstack.newRoot(DefaultWaitingState)
                    }
                    is Banner -> {
                        backstack.push(LoadingLayoutConfiguration)
                    }
                    is Sheet -> {
                        backstack.newRoot(DefaultWaitingState)
                    }
                    is Snackbar -> {
                        backstack.push(RalreZaConfiguration)
                    }
                    is ErrorResult -> {
                        // The current screen is popped before the cause is reported to this node;
                        // FailureResult below is handled in exactly the same way.
                        backstack.pop()
                        reportErrorToNode(t2.cause, interactor.node.get() as RibNode)
                    }
                    is FailureResult -> {
                        backstack.pop()
                        reportErrorToNode(t2.cause, interactor.node.get() as RibNode)
                    }
                    is MissingPermissionsResult,
                    is ProgressResult,
                        -> {
                        // NoneBody is an import alias of RalreZaConfiguration, so these results
                        // push the same configuration as Snackbar and HiddenFlag.
                        backstack.push(NoneBody)
                    }
                }
            }
            1 -> {
                val t2 = t as UserIsNotRegisteredOutput
                when (t2) {
                    NoneResult -> {
                        // Needs feature to be initialised; onAttach assigns it before it binds
                        // this stream.
                        interactor.feature.accept(Up.instance)
                    }
                }
            }
            2 -> {
                val t2 = t as ViewBase
                // Both listed view events are accepted with no effect, and any other ViewBase
                // subtype also passes through without action.
                when (t2) {
                    is EmptyView,
                    is ButtonPressed,
                        -> {
                        // do nothing
                    }
                }
            }
            else -> {
                val t2 = t as RalreZaOutput
                when(t2) {
                    is HiddenFlag -> interactor.backstack.push(RalreZaConfiguration)
                    is VisibleFlag -> {
                        // VisibleFlag causes no navigation here and is only forwarded to the
                        // dashboard consumer as an IdPayload.
                        val payload = IdPayload("")
                        interactor.dashboardActionsConsumer.accept(payload)
                    }
                }
            }
        } // when
    } // accept(t: Any?)
} // ActionConsumer
