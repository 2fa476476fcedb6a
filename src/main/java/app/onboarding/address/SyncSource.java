package app.onboarding.address;

import ui.host.ChatEventSource;
import z9.n_2;

public interface SyncSource extends ChatEventSource, io.reactivex.functions.Consumer<AddressViewModel>, n_2<BridatecUiEvent> {
}
