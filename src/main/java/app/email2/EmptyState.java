/*
 * Single shared instance of the data-less State2 case.
 */
package app.email2;

public final class EmptyState extends State2 {
    public static final EmptyState INSTANCE = new EmptyState();
}
