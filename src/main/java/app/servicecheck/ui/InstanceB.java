/*
 * ConstraintContentLambda singleton without state; callers use the shared INSTANCE.
 */
package app.servicecheck.ui;

public final class InstanceB extends ConstraintContentLambda {
    public static final InstanceB INSTANCE = new InstanceB();
}
