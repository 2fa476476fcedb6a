/*
 * Supplies address search results as ItemList streams backed by the Dadata address API. Paging
 * through request completes without emitting anything.
 */
package address3

import app.input2.ItemList
import app.input2.Repository
import network.api.DadataRepository
import io.reactivex.Observable
import ru.mirorio.onboarding.ribs.repository.dto.FindAddressesRequestDto
import io.reactivex.schedulers.Schedulers
class AddressSearchSource(
    private val dadataServiceRepository: DadataRepository
) : Repository {

    override fun request(searchString: String, nextPageId: String): Observable<ItemList> = Observable.empty()

    /**
     * Short queries yield an empty list rather than AddressNotFound. Longer queries ask for up to
     * 30 addresses with flats included, and the final mapping to list items runs on the io
     * scheduler.
     */
    override fun find(str: String): Observable<ItemList> {
        // Queries shorter than three characters are not sent to the service
        return if (str.length < 3) Observable.just(ItemList(emptyList())) else dadataServiceRepository.dadataApi
            .findAddresses(
                FindAddressesRequestDto(
                    query = str,
                    limit = 30,
                    ignoreFlat = false
                )
            )
            .map(dadataServiceRepository.findAddressesMapper::invoke)
            .observeOn(Schedulers.io())
            .map(AddressListMapper::invoke)
    }
}
