/*
 * Kind case holding one boolean, set once in the constructor.
 */
package app.registration2;

public final class OptionKind extends Kind {
    public final boolean value;

    public OptionKind(boolean z) {
        this.value = z;
    }
}
