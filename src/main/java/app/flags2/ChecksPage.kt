package app.flags2

import java.util.ArrayList

/**
 * Страница чеков
 * @property continuationToken Токен продолжения для запроса следующей страницы
 * @property checks Список чеков на странице
 */
class ChecksPage(
    val continuationToken: String,
    val checks: List<ReceiptSummary>
)
