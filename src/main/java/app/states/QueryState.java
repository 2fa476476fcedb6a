/*
 * Event subtype with no state, used through its shared INSTANCE.
 */
package app.states;

public final class QueryState extends Event {
    public static final QueryState INSTANCE = new QueryState();
}
