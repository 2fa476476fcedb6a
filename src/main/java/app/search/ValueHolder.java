/*
 * Carries an arbitrary value, possibly null, as a PagingResult, with no type checking on the
 * stored value.
 */
package app.search;

public final class ValueHolder extends PagingResult {
    public final Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }
}
