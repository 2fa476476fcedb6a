package app.state4;

/**
 * Events of the promo-code input view: the typed code (PromoCodeChanged, TextChanged) and the buttons (OpenState, PendingState, ClosedState and OpenChat).
 */
public abstract class PlaceholderSlots {
    public PlaceholderSlots() {
    }
}
