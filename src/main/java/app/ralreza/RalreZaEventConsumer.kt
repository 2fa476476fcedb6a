/*
 * Routes the news of three streams to reactions on RalreZaRouter; the index fixed at construction
 * decides which stream an instance serves, and each branch casts the value to that stream's type.
 * Launcher results push screens onto the shared backstack or fan out to both child action
 * consumers, while child states become launcher actions or visibility flags sent up. RalreZaRouter
 * creates one instance per index and binds each to its own stream, so a value of the wrong type
 * throws a ClassCastException.
 */
package app.ralreza

import errors.reportErrorToNode as reportError
import giveaccess.Closed
import giveaccess.DisposableEffect
import giveaccess.ErrorEffect
import giveaccess.ResumeEffect as GiveAccessIdle
import giveaccess.GiveAccessState
import giveaccess.Installed
import giveaccess.Opened
import giveaccess.ResumeRequested
import app.talnoza.DisposeAction as DisposableEvent
import app.state2.Done
import app.state2.Empty
import app.state2.Failed
import app.talnoza.ErrorAction as FailureEvent
import app.state2.Idle
import app.state2.Loading
import app.state2.Ready
import app.state2.State2
import selfemployed.launcher.LoadingResult as Cancelled
import selfemployed.launcher.ForceCheckAction as CloseFlow
import selfemployed.launcher.DisposableResult as FinishedSuccessfully
import selfemployed.launcher.ErrorResult as FinishedWithError
import selfemployed.launcher.Result as LauncherNews
import selfemployed.launcher.OpenAppAction as OpenGiveAccess
import selfemployed.launcher.RefreshAction as OpenInstallation
import selfemployed.launcher.ReloadAction as OpenOnboarding
import selfemployed.launcher.OpenMarketAction as Retry
import selfemployed.launcher.EmptyResult as Started
import selfemployed.launcher.CompletedResult as Stopped
import app.view.HiddenFlag
import app.view.BottomSheetPayload as RalreZaParams
import app.view.VisibleFlag
import app.news.NewsConsumer
import app.rib.nodes.ScreenNode as Rib
import retrofit2.HttpException
import ru.selnotix.core.network.exceptions.ApiHttpException

// Index 0 handles the feature news, 1 the give-access news, any other index the installation news.
class RalreZaEventConsumer(
    private val router: RalreZaRouter,
    private val index: Int,
) : NewsConsumer {

    /**
     * Runs once per emitted value; the index alone decides how value is read.
     */
    override fun accept(value: Any) {
        when (index) {
            // Launcher news: Started pushes the give-access screen with its first-resume flag set,
            // Cancelled pushes the installation screen.
            0 -> {
                val news = value as LauncherNews
                when (news) {
                    is Started -> router.backstack.push(SoldaNia(true))
                    is Cancelled -> router.backstack.push(RalreZaInstallation)
                    is FinishedSuccessfully -> {
                        // The same disposable goes to both child action streams, give-access first
                        // and then installation.
                        val result = news.disposable
                        router.soldaNiaActionsConsumer.accept(DisposableEffect(result))
                        router.ralreZaInstallationActionsConsumer.accept(DisposableEvent(result))
                    }
                    is FinishedWithError -> {
                        val error = news.cause
                        // Bad requests, also as the API's mapped errors, are expected here and are not reported
                        val httpError = (error as? ApiHttpException)?.httpException ?: error
                        // For example an ApiHttpException wrapping an HttpException with code 400
                        // is unwrapped and not reported, while a 500 or a non-HTTP error is
                        // reported against this router's node.
                        if (httpError !is HttpException || httpError.code() != 400) {
                            reportError(error, router.node.get() as Rib)
                        }
                        // Both children get the original error whether or not it was reported.
                        router.soldaNiaActionsConsumer.accept(ErrorEffect(error))
                        router.ralreZaInstallationActionsConsumer.accept(FailureEvent(error))
                    }
                    is Stopped -> {
                        // On Stopped the parent is told to hide the flow, then both children are
                        // reset to idle.
                        router.newsConsumer.accept(HiddenFlag.instance)
                        router.soldaNiaActionsConsumer.accept(GiveAccessIdle)
                        router.ralreZaInstallationActionsConsumer.accept(Idle.INSTANCE)
                    }
                }
            }
            // Give-access states become launcher actions, except ResumeRequested, which only sends
            // a visibility flag of false up.
            1 -> {
                // The entry point comes from buildParams.payload, which must be RalreZaParams or the
                // cast throws.
                val news = value as GiveAccessState
                when (news) {
                    is Opened -> router.feature.accept(OpenGiveAccess)
                    is Closed -> router.feature.accept(OpenInstallation((router.buildParams.payload as RalreZaParams).asBottomSheet))
                    is Installed -> router.feature.accept(OpenOnboarding((router.buildParams.payload as RalreZaParams).asBottomSheet))
                    is ResumeRequested -> router.newsConsumer.accept(VisibleFlag(false))
                }
            }
            else -> {
                // Installation states: Ready reopens installation with the bottom-sheet setting,
                // Loading pushes give-access with its first-resume flag off, Failed sends Retry,
                // Empty sends CloseFlow and Done sends a visibility flag of true.
                val news = value as State2
                when (news) {
                    is Ready -> router.feature.accept(OpenInstallation((router.buildParams.payload as RalreZaParams).asBottomSheet))
                    is Loading -> router.backstack.push(SoldaNia(false))
                    is Failed -> router.feature.accept(Retry)
                    is Empty -> router.feature.accept(CloseFlow)
                    is Done -> router.newsConsumer.accept(VisibleFlag(true))
                }
            }
        }
    }
}
