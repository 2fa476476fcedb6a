/*
 * Stateless ConstraintContentLambda singleton; the one instance is held in INSTANCE.
 */
package app.servicecheck.ui;

public final class InstanceD extends ConstraintContentLambda {
    public static final InstanceD INSTANCE = new InstanceD();
}
