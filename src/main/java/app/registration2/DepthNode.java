/*
 * Node case holding a single int value, set once in the constructor.
 */
package app.registration2;

public final class DepthNode extends Node {
    public final int value;

    public DepthNode(int i) {
        this.value = i;
    }
}
