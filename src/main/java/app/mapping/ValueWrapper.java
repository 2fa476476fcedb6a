/*
 * LoadingResultEvent that carries a single untyped value, set once in the constructor.
 */
package app.mapping;

public final class ValueWrapper extends LoadingResultEvent {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }
}
