/*
 * Query variant wrapping one IntentResult, fixed when the object is built.
 */
package actions2;

import app.results.IntentResult;

public final class QueryByPayload extends Query {
    public final IntentResult result;

    public QueryByPayload(IntentResult result) {
        this.result = result;
    }
}
