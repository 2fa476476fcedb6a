/*
 * Singleton ViewEvent with no state; all uses share INSTANCE.
 */
package app.servicecheck.store;

public final class InstanceA extends ViewEvent {
    public static final InstanceA INSTANCE = new InstanceA();
}
