package documents.injection

import app.acts.ActsListFactory
import filterselector.FilterSelectorBuilder
import io.reactivex.functions.Consumer
import javax.inject.Provider
import userregistration.UserNotRegisteredRibBuilder
import app.news.RefusalRibBuilder
import com.jakewharton.rxrelay2.Relay
import app.transfer.ServiceCheckBuilder
import app.ui.events.UnRegistrationBuilder
import app.waitingscreen.WaitingScreenFactory

/**
 * Provides a builder that only needs a news consumer; [mode] selects which one.
 */
class NewsConsumerSupplier(
    newsConsumer: Relay<Any>,
    @JvmField val mode: Int,
) : Provider<Any> {

    @JvmField
    val newsConsumer: Consumer<Any> = newsConsumer

    override fun get(): Any {
        // Modes 0–5 select fixed builders and every other value yields RefusalRibBuilder. Each
        // get() creates a new builder around the same news consumer.
        return when (mode) {
            0 -> FilterSelectorBuilder(newsConsumer)
            1 -> ActsListFactory(newsConsumer)
            2 -> ServiceCheckBuilder(newsConsumer)
            3 -> UserNotRegisteredRibBuilder(newsConsumer)
            4 -> UnRegistrationBuilder(newsConsumer)
            5 -> WaitingScreenFactory(newsConsumer)
            else -> RefusalRibBuilder(newsConsumer)
        }
    }
}
