/*
 * Query variant carrying one IntentResult in a final field set by the constructor.
 */
package actions2;

import app.results.IntentResult;

public final class QueryWithPayload extends Query {
    public final IntentResult result;

    public QueryWithPayload(IntentResult result) {
        this.result = result;
    }
}
