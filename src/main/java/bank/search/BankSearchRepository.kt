/*
 * Runs bank search through DadataRepository. find skips queries under three characters, fetches
 * the rest on the io scheduler, maps them with BankListToItems and delivers results on the Android
 * main thread. request emits nothing and completes, so this repository returns no next pages.
 */
package bank.search

import app.input2.ItemList
import app.input2.Repository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.schedulers.Schedulers
import network.api.DadataRepository

class BankSearchRepository(
    private val dadataServiceRepository: DadataRepository
) : Repository {

    override fun request(searchString: String, nextPageId: String): Observable<ItemList> = Observable.empty()

    override fun find(str: String): Observable<ItemList> {
        // Queries shorter than three characters give an empty result without a request
        if (str.length < 3) {
            return Observable.just(ItemList(emptyList()))
        }
        // The result is turned into a buffered Flowable and then wrapped as an Observable, because
        // the two RxJava types differ.
        return Observable.fromPublisher(dadataServiceRepository.findBanks(str).toFlowable(BackpressureStrategy.BUFFER))
            .subscribeOn(Schedulers.io())
            .map(BankListToItems)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
