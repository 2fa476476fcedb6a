/*
 * Stateless ConstraintContentLambda singleton, reached only through its INSTANCE field.
 */
package app.servicecheck.store;

public final class InstanceD extends ConstraintContentLambda {
    public static final InstanceD INSTANCE = new InstanceD();
}
