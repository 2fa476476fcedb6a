package app.splash

import app.news.NewsConsumer
import app.report2.ReportDefault
import app.splash.view.SplashClose
import feature.wish.WishEvent
import feature.wish.WishRejected
import feature.wish.WishSubmitted
import splash.view.SplashView

/**
 * Takes the splash feature's news for its node or its view, numbered as the first commit's shared
 * news consumer numbers them: kind [NODE] (23) is the [SplashRibNode]'s, which reports
 * WishSubmitted to the node's parent as ReportDefault and ignores the rest; any other kind is the
 * [SplashView]'s, which emits [SplashClose] on WishRejected.
 */
class SplashNewsConsumer(
    private val owner: Any,
    private val kind: Int,
) : NewsConsumer {

    override fun accept(news: Any?) {
        when (kind) {
            NODE -> {
                val node = owner as SplashRibNode
                if (news as WishEvent? is WishSubmitted) node.newsConsumer.accept(ReportDefault.instance)
            }
            else -> {
                val view = owner as SplashView
                when (news as WishEvent) {
                    is WishRejected -> view.events.emit(SplashClose)
                    is WishSubmitted -> Unit
                }
            }
        }
    }

    companion object {
        /** The splash node's news consumer. */
        const val NODE = 23
    }
}
