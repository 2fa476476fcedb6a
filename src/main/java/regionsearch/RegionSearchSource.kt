/*
 * Serves region search results by filtering the in-memory list by name. No paging is done.
 */
package regionsearch

import banking.MunicipalityInfo
import io.reactivex.Observable
import app.input2.ItemList
import app.input2.Repository

class RegionSearchSource(private val regionsList: List<MunicipalityInfo>) : Repository {

    override fun request(searchString: String, nextPageId: String): Observable<ItemList> {
        // Completes without emitting, so paged requests yield nothing.
        return Observable.empty()
    }

    override fun find(str: String): Observable<ItemList> {
        // Queries shorter than three characters yield an empty list
        if (str.length < 3) {
            return Observable.just(ItemList(emptyList()))
        }
        // The match is a case-insensitive substring test, and toList gathers all matches so each
        // query emits one ItemList.
        return Observable.fromIterable(regionsList)
            .filter { region ->
                region.name.contains(str, ignoreCase = true)
            }
            .toList()
            .toObservable()
            .map(RegionListMapper)
    }

}
