/*
 * Search result carrying the chosen bank's name and BIC as a FieldName.
 */
package bank.search

import bank.search.SearchResult as PlaceholderSlots
import fieldpair.FieldName

class FoundBankItem(val foundBank: FieldName) : PlaceholderSlots()
