package app.onboarding.address;

import ui.host.ChatEventSource;
import z9.n_2;

public interface SyncSource extends ChatEventSource, ca.d_2, n_2 {
}
