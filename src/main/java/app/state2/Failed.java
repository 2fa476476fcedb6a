/*
 * Data-free State2 singleton, shared as INSTANCE.
 */
package app.state2;

public final class Failed extends State2 {

    public static final Failed INSTANCE = new Failed();
}
