/*
 * Stateless News subclass, available through one shared static instance.
 */
package app.state5;

public final class TertiaryState extends News {
    public static final TertiaryState instance = new TertiaryState();
}
