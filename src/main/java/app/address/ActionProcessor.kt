/*
 * Maps each incoming Status action and the current AddressState to an Observable of one effect,
 * wrapped by asObservable; any action type not listed throws.
 */
package app.address

import com.bumptech.glide.asObservable
import io.reactivex.Observable

class ActionProcessor : (AddressState, Status) -> Observable<*> {
    override fun invoke(state: AddressState, action: Status): Observable<*> = when (action) {
        is SomeOption -> ResetAddressTypeEffect.asObservable()
        is BoolResultOption -> BoolOption(action.flag).asObservable()
        is ValueOption -> SearchAddressEffect.asObservable()
        is AddressAction -> AddressEffect(action.address).asObservable()
        is ErrorOption -> AddressConfirmed(state.address ?: error("Нажата кнопка с пустым адресом")).asObservable()
        is EmptyOption -> AbsentOption.INSTANCE.asObservable()
        else -> throw NoWhenBranchMatchedException()
    }
}
