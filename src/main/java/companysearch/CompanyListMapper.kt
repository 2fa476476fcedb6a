package companysearch

import app.input2.ItemList
import banking.CompanyInfo

/**
 * The companies found for [query] as the search sheet's rows: the title row, then one
 * [LegalEntity] a company in the service's order; none found gives the typed [query] alone as a
 * [SubName], which the person may take as the client's name.
 */
internal class CompanyListMapper(private val query: String) : (List<CompanyInfo>) -> ItemList {

    override fun invoke(companies: List<CompanyInfo>): ItemList =
        if (companies.isNotEmpty()) {
            ItemList(listOf(CompanyHeader) + companies.map { LegalEntity(it.companyName, it.inn) })
        } else {
            ItemList(listOf(SubName(query)))
        }
}
