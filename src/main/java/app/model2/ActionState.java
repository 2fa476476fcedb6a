/*
 * Stateless AuthBase subclass, shared through its static instance field.
 */
package app.model2;

public final class ActionState extends AuthBase {
    public static final ActionState instance = new ActionState();
}
