/*
 * Action variant wrapping one IntentResult in a final field set by the constructor.
 */
package actions2;

import app.results.IntentResult;

public final class ActionPayload extends Action {
    public final IntentResult result;

    public ActionPayload(IntentResult result) {
        this.result = result;
    }
}
