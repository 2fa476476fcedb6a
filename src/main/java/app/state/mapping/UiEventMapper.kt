package app.state.mapping

import app.onboarding.address.AddressTextChanged
import app.onboarding.address.BridatecUiEvent
import app.onboarding.address.SyncIdle
import app.address3.AddressInputAction
import app.address3.BridatecUiEffect
import app.address3.InstanceM as SyncIdleAction
import kotlin.Function1

internal class UiEventMapper : Function1<BridatecUiEvent, BridatecUiEffect> {

    override fun invoke(uiEvent: BridatecUiEvent): BridatecUiEffect {
        // No else branch, so a new BridatecUiEvent subtype fails to compile until it is mapped
        // here.
        return when (uiEvent) {
            is AddressTextChanged -> AddressInputAction(uiEvent.text)
            is SyncIdle -> SyncIdleAction.INSTANCE
            else -> throw IllegalStateException("Unexpected event: $uiEvent")
        }
    }
}
