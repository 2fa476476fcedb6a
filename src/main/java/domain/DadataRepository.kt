package domain

import io.reactivex.rxjava3.core.Observable
import banking.BankDetails
import banking.CompanyInfo

/**
 * Suggestions from the Dadata service: banks and companies found by a query the user typed.
 */
interface DadataRepository {

    /** Banks whose name, BIC or INN matches [query]. */
    fun findBanks(query: String): Observable<List<BankDetails>>

    /** Companies that match [query]. */
    fun findCompanies(query: String): Observable<List<CompanyInfo>>
}
