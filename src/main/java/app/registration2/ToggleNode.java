/*
 * Node case holding a single boolean, set in the constructor.
 */
package app.registration2;

public final class ToggleNode extends Node {
    public final boolean value;

    public ToggleNode(boolean z) {
        this.value = z;
    }
}
