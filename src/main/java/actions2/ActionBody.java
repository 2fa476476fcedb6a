/*
 * Action variant that carries a single IntentResult, set once at construction.
 */
package actions2;

import app.results.IntentResult;

public final class ActionBody extends Action {
    public final IntentResult result;

    public ActionBody(IntentResult result) {
        this.result = result;
    }
}
