/*
 * Data-free State2 singleton, shared as INSTANCE.
 */
package app.state2;

public final class Empty extends State2 {

    public static final Empty INSTANCE = new Empty();
}
