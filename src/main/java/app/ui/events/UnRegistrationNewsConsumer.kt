package app.ui.events

import app.mvi.reducer.Browse
import app.mvi.reducer.ConstraintContentLambda
import app.mvi.reducer.Detail
import app.news.NewsConsumer
import unregistration.ReasonsRequested
import unregistration.UnRegistrationClosed

/**
 * Hands the unregistration feature's news up to the settings root through [node]'s
 * ribNewsConsumer: [Detail] (confirmed) as [ReasonsRequested], [Browse] (cancelled) as
 * [UnRegistrationClosed].
 */
class UnRegistrationNewsConsumer(private val node: UnRegistrationNode) : NewsConsumer {

    override fun accept(news: Any?) {
        val parentNews = when (news as ConstraintContentLambda) {
            is Detail -> ReasonsRequested
            is Browse -> UnRegistrationClosed
        }
        node.ribNewsConsumer.accept(parentNews)
    }
}
