/*
 * Data-free ViewEffect; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Edit extends ViewEffect {
    public static final Edit INSTANCE = new Edit();
}
