/*
 * Adapts the owner's four handle methods to the NewsConsumer interface. accept casts obj to the
 * type its kind expects and calls the matching handler. Kinds 0, 1 and 2 take feature news,
 * main-screen actions and bank-search results, and any other kind treats obj as an ErrorMessage.
 * An object of the wrong type throws ClassCastException.
 */
package app.bankinput

import app.bankaccount.save.SaveResultAction as Effect
import app.view.ErrorMessage
import bank.search.SearchResult
import bankinput.BankDataAction
import app.news.NewsConsumer

// kind selects which of the owner's streams this consumer handles
internal class NewsEventConsumer(
	private val owner: MainBankDataInputNode,
	private val kind: Int,
) : NewsConsumer {

	override fun accept(obj: Any?) {
		when (kind) {
			0 -> {
				val executeAction = obj as Effect
				owner.handleFeatureNews(executeAction)
			}
			1 -> {
				val buildFeatureEvent = obj as BankDataAction
				owner.handleMainNews(buildFeatureEvent)
			}
			2 -> {
				val bankSearchResult = obj as SearchResult
				owner.handleBankSearchNews(bankSearchResult)
			}
			else -> {
				val promoCodeEvent = obj as ErrorMessage
				owner.handleRootActions(promoCodeEvent)
			}
		}
	}
}
