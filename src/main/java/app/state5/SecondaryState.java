/*
 * News subclass with no state, offered as a static instance.
 */
package app.state5;

public final class SecondaryState extends News {
    public static final SecondaryState instance = new SecondaryState();
}
