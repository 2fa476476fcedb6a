/*
 * Kind case carrying one int value, fixed at construction.
 */
package app.registration2;

public final class DepthKind extends Kind {
    public final int value;

    public DepthKind(int i) {
        this.value = i;
    }
}
