package app.address3;

/**
 * Wishes of the manual address input feature: new input text (AddressInputAction), or the wait
 * for input is over (InstanceM, which StoreReducer names WaitAction).
 */
public abstract class BridatecUiEffect {
}
