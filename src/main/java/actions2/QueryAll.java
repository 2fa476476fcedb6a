/*
 * Query variant with no parameters, shared through one static INSTANCE.
 */
package actions2;

public final class QueryAll extends Query {
    public static final QueryAll INSTANCE = new QueryAll();
}
