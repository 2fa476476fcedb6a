/*
 * Parameterless Query variant, exposed as one shared static INSTANCE.
 */
package actions2;

public final class QueryCurrent extends Query {
    public static final QueryCurrent INSTANCE = new QueryCurrent();
}
