package address3

import app.input2.ItemList
import app.input2.Repository
import network.api.DadataRepository
import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyCompletable
import io.reactivex.Observable
import ru.mirorio.onboarding.ribs.repository.dto.FindAddressesRequestDto
import ua.e_2 as IoScheduler

class AddressSearchSource(
    private val dadataServiceRepository: DadataRepository
) : Repository {

    /**
     * Paging is ignored; every call returns the same EmptyCompletable instance.
     */
    override fun request(searchString: String, nextPageId: String): EmptyCompletable = EmptyCompletable.INSTANCE

    /**
     * Short queries yield an empty list with no not-found row, which only appears when a sent
     * query returns nothing.
     */
    override fun find(str: String): Observable<ItemList> {
        // Queries shorter than three characters are not sent to the service
        return if (str.length < 3) Observable.just(ItemList(emptyList())) else dadataServiceRepository.dadataApi
            .findAddresses(
                FindAddressesRequestDto(
                    query = str,
                    count = 30,
                    fromBoundKladr = false
                )
            )
            .map(dadataServiceRepository.findAddressesMapper::map)
            .observeOn(IoScheduler.instance)
            .map(AddressListMapper::invoke)
    }
}
