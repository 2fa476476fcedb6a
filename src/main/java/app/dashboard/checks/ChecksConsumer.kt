/*
 * Routes two streams by the kind fixed at construction: kind 0 takes store news and turns some of
 * it into checks-list news for the presenter's news consumer, while any other kind takes options
 * and passes an enabled flag into the presenter's store. Both branches cast blindly, so a value of
 * the wrong type throws.
 */
package app.dashboard.checks

import checks.ActiveModel
import checks.EmptyModel
import checks.ErrorModel
import checks.LoadingModel
import checks.NewsEvent
import checks.FlagModel as NextEffect
import checks.ShowErrorNews
import checks.SingleCheckState
import checks.VisibleModel
import app.news.NewsConsumer

class ChecksConsumer(
    private val owner: RibListChecksPresenter,
    private val kind: Int
) : NewsConsumer {
    override fun accept(obj: Any) {
        when (kind) {
            0 -> {
                val news = obj as NewsEvent
                val consumer = owner.ribNewsConsumer
                when (news) {
                    is SingleCheckState -> consumer.accept(CheckLinkState(news.idCheck))
                    is ShowErrorNews -> if (!news.retryable) consumer.accept(FailureState(news.cause))
                    is VisibleModel -> if (!news.visible) consumer.accept(AbsentOption.instance)
                    is ActiveModel -> if (!news.active) consumer.accept(PresentOption.instance)
                    is LoadingModel -> consumer.accept(ErrorOption.instance)
                    is EmptyModel, is ErrorModel -> {}
                }
            }
            else -> {
                // This reads owner.feature, so the presenter must have set its store before any
                // action arrives.
                val opt = obj as Option
                when (opt) {
                    is EnabledOption -> owner.feature.accept(NextEffect(opt.enabled))
                }
            }
        }
    }
}
