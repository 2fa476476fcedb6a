/*
 * Data-free State2 singleton, shared as INSTANCE.
 */
package app.state2;

public final class Loading extends State2 {

    public static final Loading INSTANCE = new Loading();
}
