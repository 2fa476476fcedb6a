/*
 * Data-free Command; callers can reuse the one shared INSTANCE.
 */
package app.event3;

public final class Search extends Command {
    public static final Search INSTANCE = new Search();
}
