/*
 * BaseState subclass without fields, exposed as one static instance.
 */
package app.state5;

public final class DefaultState extends BaseState {
    public static final DefaultState instance = new DefaultState();
}
