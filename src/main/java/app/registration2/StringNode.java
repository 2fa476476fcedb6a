/*
 * Node case without fields or a shared instance; each construction makes a new object.
 */
package app.registration2;

public final class StringNode extends Node {
}
