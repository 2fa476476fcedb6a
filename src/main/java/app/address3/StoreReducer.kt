/*
 * Turns address wishes into the two event types that AddressStateReducer and EffectToAction
 * accept, each emitted as a one-item Observable.
 */
package app.address3

import com.bumptech.glide.b
import app.address3.InstanceM as WaitAction
import app.address3.InstanceB.INSTANCE as StoreEffectValue
import io.reactivex.Observable

class StoreReducer : (AddressState, BridatecUiEffect) -> z9.k_2<out ViewEvent> {
    /**
     * Input text becomes UpdateAddressEffect and WaitAction becomes StoreEffectValue, each passed
     * to Observable.just.
     */
    override fun invoke(state: AddressState, action: BridatecUiEffect): z9.k_2<out ViewEvent> =
        when (action) {
            is AddressInputAction -> Observable.just(UpdateAddressEffect(action.text))
            is WaitAction -> Observable.just(StoreEffectValue)
            else -> throw IllegalStateException("Unexpected action: $action")
        }
}
