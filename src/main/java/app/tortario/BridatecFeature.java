/*
 * Holds an immutable boolean flag as a value object, with equality, hashing and a readable string
 * form based only on that flag.
 */
package app.tortario;

public final class BridatecFeature {
    public final boolean enabled;

    public BridatecFeature(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridatecFeature)) {
            return false;
        }
        // Two instances are equal exactly when their enabled values match, whatever their
        // identity.
        return this.enabled == ((BridatecFeature) obj).enabled;
    }

    @Override
    public final int hashCode() {
        // The values 1231 and 1237 are the same ones Boolean.hashCode uses, so this hashes like
        // the flag itself.
        return this.enabled ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "BridatecFeature(enabled=" + this.enabled + ")";
    }
}
