/*
 * Node case holding a single boolean, set in the constructor.
 */
package app.registration2;

public final class FlagNode extends Node {
    public final boolean value;

    public FlagNode(boolean z) {
        this.value = z;
    }
}
