/*
 * Data-free ViewEffect; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Filter extends ViewEffect {
    public static final Filter INSTANCE = new Filter();
}
