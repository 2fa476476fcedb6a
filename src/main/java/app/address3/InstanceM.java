package app.address3;

/**
 * Only INSTANCE is declared here; no fields are added to BridatecUiEffect.
 */
public final class InstanceM extends BridatecUiEffect {
    public static final InstanceM INSTANCE = new InstanceM();
}
