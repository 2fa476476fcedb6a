package app.transfer

import app.amount.LoadItemCommand
import app.amount.SaveItemCommand
import app.news.NewsConsumer

/**
 * Passes the service line editor's commands up to the receipt form: a saved line as a
 * [PaymentRecord], a deleted one as a [PaymentRemoval] of its index. The rounded amount is the
 * editor's own business.
 */
class ServiceCheckCommandConsumer(private val rib: ServiceCheckRib) : NewsConsumer {
    override fun accept(news: Any) {
        when (news) {
            is LoadItemCommand -> rib.ribNewsConsumer.accept(PaymentRemoval(news.index))
            is SaveItemCommand -> rib.ribNewsConsumer.accept(PaymentRecord(news.id, news.name, news.amount))
        }
    }
}
