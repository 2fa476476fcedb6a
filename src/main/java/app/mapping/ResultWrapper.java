/*
 * NextPageResult subtype carrying one untyped value, which is fixed at construction and may be
 * null.
 */
package app.mapping;

public final class ResultWrapper extends NextPageResult {
    public final Object value;

    public ResultWrapper(Object value) {
        this.value = value;
    }
}
