/*
 * Data-free State2 singleton, shared as INSTANCE.
 */
package app.state2;

public final class Done extends State2 {

    public static final Done INSTANCE = new Done();
}
