/*
 * NewsEvent subtype carrying one immutable boolean active flag value.
 */
package checks;

public final class ActiveModel extends NewsEvent {
    public final boolean active;

    public ActiveModel(boolean active) {
        this.active = active;
    }
}
