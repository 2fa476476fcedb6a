package app.onboarding.tax;

import ui.host.ChatEventSource;
import z9.n_2;

public interface SettingsSource extends ChatEventSource, ca.d_2, n_2 {
}
