/*
 * Data-free State2 singleton, shared as INSTANCE.
 */
package app.state2;

public final class Ready extends State2 {

    public static final Ready INSTANCE = new Ready();
}
