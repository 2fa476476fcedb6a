package onboarding.address.mvi

import app.analytics.AnalyticsTracker
import app.analytics2.RegistrationAddressEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.api.SelfEmployedRepository
import ru.mirorio.onboarding.ribs.repository.dto.AddressRequestDto
import ru.mirorio.onboarding.ribs.repository.dto.SetAddressRequestDto

/**
 * Saves the address at the self-employed service (onboard/address). One save at a time: a wish
 * that comes while a save is under way is dropped. A blank address is not sent. The address and
 * how it was entered (from the suggestions or by hand) go to analytics once it is saved.
 */
class SetAddressEffectHandler(
    private val selfEmployedServiceRepository: Lazy<SelfEmployedRepository>,
    private val analyticsTracker: AnalyticsTracker,
) : (AddressState, AddressWish) -> Observable<AddressEffect> {

    override fun invoke(state: AddressState, wish: AddressWish): Observable<AddressEffect> {
        if (state.savingAddress != null) return Observable.empty()
        val (request, manual) = when (wish) {
            is AddressUpdate -> with(wish.address) {
                AddressRequestDto(postId, fullAddress, city, street, house, building, apartment, streetId)
            } to false
            is SetAddress -> with(wish) {
                AddressRequestDto(fiasId, fullAddress, city, street, house, null, flat, streetFiasId)
            } to wish.manual
        }
        if (request.fullAddress.isBlank()) return Observable.empty()
        return selfEmployedServiceRepository.value.api
            .setAddress(SetAddressRequestDto(request, null))
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                analyticsTracker.dispatchEvent(
                    RegistrationAddressEvent(request.fullAddress, if (manual) INPUT_MANUAL else INPUT_SUGGESTION)
                )
            }
            .toSingleDefault<AddressEffect>(AddressSaved(request.fullAddress))
            .toObservable()
            .onErrorReturn { SaveFailed(it) }
            .startWith(SaveStarted(request.fullAddress))
            .observeOn(AndroidSchedulers.mainThread())
    }

    private companion object {
        const val INPUT_MANUAL = "manual"
        const val INPUT_SUGGESTION = "dadata"
    }
}
