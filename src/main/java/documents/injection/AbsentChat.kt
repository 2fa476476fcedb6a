package documents.injection

import app.callback.ScreenController
import app.logging.logInfo
import io.reactivex.Completable

/**
 * The root's support chat while the chat's own controller (app.callback.ChatInitializer, from
 * app.inject.ServiceLocator) is left out of the build, waiting on the chat's activity: there is no
 * chat to start, stop or rename, none is active, unread counts never come, and asking it for a
 * session fails. RootComponentFactory hands the chat's controller to the root instead once it
 * compiles.
 */
internal object AbsentChat : ScreenController {

    override fun release() = Unit

    override fun getSession(str: String): Completable =
        Completable.error(IllegalStateException("The support chat is not in this build"))

    override fun isActive(): Boolean = false

    override fun setListener(function1: (Int) -> Unit) = Unit

    override fun setName(str: String) = Unit

    override fun start() = logInfo("No support chat to start")

    override fun stop() = Unit
}
