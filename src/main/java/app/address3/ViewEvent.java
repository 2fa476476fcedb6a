package app.address3;

/**
 * Effects of the manual address input feature: the text was updated (UpdateAddressEffect), or
 * the text is to be stored (InstanceB, which the reducers name StoreEffectValue).
 */
public abstract class ViewEvent {
}
