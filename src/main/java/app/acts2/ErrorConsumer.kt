package app.acts2

import app.mapping.NextPageFailure
import app.mapping.NextPageResult
import app.mapping.ResultWrapper
import app.camera.util.CameraUtils
import contexts.ContextUtils
import app.news.NewsConsumer
import ru.mirorio.app.RootActivity

// kind 0 обрабатывает новости списка, у другого варианта событий нет
class ErrorConsumer(
    private val owner: ActsListInteractor,
    private val kind: Int
) : NewsConsumer {
    /**
     * Kind 0 expects only NextPageResult news.
     */
    override fun accept(value: Any?) {
        when (kind) {
            // A page failure is shown as an error on the host activity. A wrapped result goes to
            // the news consumer as a ViewEvent.
            0 -> {
                when (val news = value as NextPageResult) {
                    is NextPageFailure -> {
                        // Throws if the node has no view or the view context has no activity.
                        val view = owner.host().node().view!!
                        val activity = ContextUtils.getActivity(view.context)!!
                        (activity as RootActivity).showError(news.cause)
                    }

                    is ResultWrapper -> {
                        owner.newsConsumer.accept(ViewEvent(news.value))
                    }
                }
            }

            else -> {
                CameraUtils.requireNull(value)
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
