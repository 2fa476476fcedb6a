/*
 * Data-free FiltersRequest variant, exposed as one shared static INSTANCE.
 */
package app.filters;

public final class NoneState extends FiltersRequest {
    public static final NoneState INSTANCE = new NoneState();
}
