/*
 * Query variant holding one IntentResult, assigned once when constructed.
 */
package actions2;

import app.results.IntentResult;

public final class QueryById extends Query {
    public final IntentResult result;

    public QueryById(IntentResult result) {
        this.result = result;
    }
}
