/*
 * Carries an arbitrary value, possibly null, as an Action, with no type checking on the stored
 * value.
 */
package app.search;

public final class ValueWrapper extends Action {
    public final Object value;

    public ValueWrapper(Object obj) {
        this.value = obj;
    }
}
