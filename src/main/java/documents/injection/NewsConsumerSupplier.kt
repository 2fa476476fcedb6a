/*
 * Maps mode to a child builder: 0 through 5 pick fixed builders, and every other value falls back
 * to RefusalRibBuilder, so an unknown mode never fails. Every builder gets its own NewsConsumer
 * adapter whose accept forwards to newsConsumer, so all news end up on the one consumer passed in.
 */
package documents.injection

import io.reactivex.functions.Consumer
import javax.inject.Provider
import com.jakewharton.rxrelay2.Relay

/**
 * Provides a builder that only needs a news consumer; [mode] selects which one.
 */
class NewsConsumerSupplier(
    newsConsumer: Consumer<Any>,
    @JvmField val mode: Int,
) : Provider<Any> {

    @JvmField
    val newsConsumer: Consumer<Any> = newsConsumer

    /**
     * Each call creates a new builder and a new adapter, and nothing is cached between calls.
     */
    override fun get(): Any {
        return when (mode) {
            0 -> app.confirmation.ConfirmationBuilder(app.news.NewsConsumer { newsConsumer.accept(it) })
            1 -> app.acts.ActsListFactory(app.news.NewsConsumer { newsConsumer.accept(it) })
            2 -> app.transfer.ServiceCheckBuilder(app.news.NewsConsumer { newsConsumer.accept(it) })
            3 -> userregistration.UserNotRegisteredRibBuilder(app.news.NewsConsumer { newsConsumer.accept(it) })
            4 -> app.ui.events.UnRegistrationBuilder(app.news.NewsConsumer { newsConsumer.accept(it) })
            5 -> app.waitingscreen.WaitingScreenFactory(app.news.NewsConsumer { newsConsumer.accept(it) })
            else -> app.news.RefusalRibBuilder(app.news.NewsConsumer { newsConsumer.accept(it) })
        }
    }
}
