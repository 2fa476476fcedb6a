/*
 * Turns found banks into list items: a leading ViewEvent, then one BankDataItem with name and BIC
 * per bank. An empty list gives only EmptyResultItem.
 */
package bank.search

import bank.search.BankNotFoundItem as EmptyResultItem
import app.input2.ItemList
import banking.BankDetails

internal object BankListToItems : Function1<List<BankDetails>, ItemList> {
    override fun invoke(banksList: List<BankDetails>): ItemList =
        buildList {
            if (banksList.isNotEmpty()) {
                add(ViewEvent)
                addAll(banksList.map { BankDataItem(name = it.name, bic = it.bic) })
            } else {
                add(EmptyResultItem)
            }
        }.let(::ItemList)
}
