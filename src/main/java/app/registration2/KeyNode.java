/*
 * Node case carrying a single String value, fixed at construction.
 */
package app.registration2;

public final class KeyNode extends Node {
    public final String value;

    public KeyNode(String str) {
        this.value = str;
    }
}
