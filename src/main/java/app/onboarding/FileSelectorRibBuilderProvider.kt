package app.onboarding

import app.payload.RibBuilder
import app.core.FileSelectorRib
import app.di3.MessagingHolder
import app.news.NewsConsumer
import app.observable.ActionsObservable
import javax.inject.Provider

/**
 * The onboarding's file selector builder provider, picked by [kind] (3: the document photo
 * upload's file selector), over [childRibs] with its news to [newsConsumer]; each get builds a new
 * builder.
 */
class FileSelectorRibBuilderProvider(
    private val kind: Int,
    private val childRibs: Any?,
    private val newsConsumer: Any?,
) : Provider<RibBuilder> {

    override fun get(): RibBuilder = when (kind) {
        3 -> FileSelectorRib(
            (childRibs as MessagingHolder).messagingHandler.c as ActionsObservable,
            childRibs,
            newsConsumer as NewsConsumer,
        )
        else -> throw IllegalArgumentException("No file selector builder number $kind")
    }
}
