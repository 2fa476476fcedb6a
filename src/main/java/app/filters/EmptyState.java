/*
 * FiltersRequest variant with no data, shared through one static INSTANCE.
 */
package app.filters;

public final class EmptyState extends FiltersRequest {
    public static final EmptyState INSTANCE = new EmptyState();
}
