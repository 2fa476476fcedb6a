package app.ui5;

/**
 * News of the taxes feature (UiFrame, UiGroup) that the taxes screen forwards as its events (brarolin.EventForwarder).
 */
public abstract class UserAction {
    public UserAction() {
    }
}
