package app.onboarding.tax;

import ui.host.ChatEventSource;
import z9.n_2;

public interface SettingsSource extends ChatEventSource, io.reactivex.functions.Consumer<ToggleState>, n_2<VisibilityUiEvent> {
}
