/*
 * Node case carrying one int value, fixed at construction.
 */
package app.registration2;

public final class IndexNode extends Node {
    public final int value;

    public IndexNode(int i) {
        this.value = i;
    }
}
