/*
 * Consumer for ActsListInteractor whose behaviour depends on kind. With kind 0, every value is
 * cast to NextPageResult. A NextPageFailure has its cause reported to the owner's node. A
 * ResultWrapper's value is wrapped in an ActSelectedEvent and passed to the owner's newsConsumer.
 */
package app.acts2

import app.mapping.NextPageFailure
import app.mapping.NextPageResult
import app.mapping.ResultWrapper
import app.acts.ActSelectedEvent as ViewEvent
import errors.NodeErrors
import app.news.NewsConsumer

// kind 0 обрабатывает новости списка, у другого варианта событий нет
class ErrorConsumer(
    private val owner: ActsListInteractor,
    private val kind: Int
) : NewsConsumer {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a NextPageResult fails this cast with ClassCastException.
                when (val news = value as NextPageResult) {
                    is NextPageFailure -> {
                        NodeErrors.reportErrorToNode(news.cause, owner.node.get())
                    }

                    is ResultWrapper -> {
                        owner.newsConsumer.accept(ViewEvent(news.value))
                    }
                }
            }

            else -> {
                require(value == null)
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
