/*
 * Data-free ViewEffect; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Delete extends ViewEffect {
    public static final Delete INSTANCE = new Delete();
}
