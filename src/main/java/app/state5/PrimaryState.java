/*
 * Stateless News subclass, reached through one static instance field.
 */
package app.state5;

public final class PrimaryState extends News {
    public static final PrimaryState instance = new PrimaryState();
}
