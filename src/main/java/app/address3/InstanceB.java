/*
 * Singleton ViewEvent subtype that adds no members; callers share INSTANCE.
 */
package app.address3;

public final class InstanceB extends ViewEvent {
    public static final InstanceB INSTANCE = new InstanceB();
}
