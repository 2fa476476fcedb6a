/*
 * BaseModel subtype carrying one immutable boolean enabled flag value.
 */
package checks;

public final class FlagModel extends BaseModel {
    public final boolean enabled;

    public FlagModel(boolean enabled) {
        this.enabled = enabled;
    }
}
