/*
 * Abstract, memberless base for Done, Empty, Failed, Loading and Ready.
 */
package app.state2;

public abstract class State2 {
}
