/*
 * Stateless Query variant, reused through the single static INSTANCE.
 */
package actions2;

public final class QueryLatest extends Query {
    public static final QueryLatest INSTANCE = new QueryLatest();
}
