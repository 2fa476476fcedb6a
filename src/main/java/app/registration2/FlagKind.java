/*
 * Kind case carrying one boolean, fixed once at construction.
 */
package app.registration2;

public final class FlagKind extends Kind {
    public final boolean value;

    public FlagKind(boolean z) {
        this.value = z;
    }
}
