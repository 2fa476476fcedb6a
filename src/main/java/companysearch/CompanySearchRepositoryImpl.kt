/*
 * Serves company search results as a Repository. Queries shorter than three characters return an
 * empty ItemList at once. Longer queries go to the company lookup service, and the service result
 * is mapped into an ItemList. Paging produces no data.
 */
package companysearch

import app.input2.ItemList
import app.input2.Repository
import io.reactivex.Observable
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.schedulers.Schedulers
import network.api.DadataRepository

internal class CompanySearchRepositoryImpl(
    private val dadataServiceRepository: DadataRepository
) : Repository {

    override fun find(str: String): Observable<ItemList> {
        // Queries shorter than three characters are not sent to the service
        if (str.length < 3) return Observable.just(
            ItemList(emptyList())
        )

        // The service result is moved to the io scheduler and mapped with a CompanyListMapper
        // built from the same query. It is then buffered into a Flowable so that it can be wrapped
        // as an Observable publisher.
        return Observable.fromPublisher(dadataServiceRepository.findCompanies(str)
            .observeOn(Schedulers.io())
            .map {
                CompanyListMapper(str)(it)
            }.toFlowable(BackpressureStrategy.BUFFER))
    }

    override fun request(searchString: String, nextPageId: String): Observable<ItemList> {
        // Every page request completes at once with no items, so the list never grows past the
        // first result.
        return Observable.empty()
    }
}
