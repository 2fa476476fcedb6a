package app.onboarding.address;

public final class SyncIdle extends BridatecUiEvent {
    public static final SyncIdle instance = new SyncIdle();
}
