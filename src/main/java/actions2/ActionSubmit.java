/*
 * Action variant holding one IntentResult, assigned once when constructed.
 */
package actions2;

import app.results.IntentResult;

public final class ActionSubmit extends Action {
    public final IntentResult result;

    public ActionSubmit(IntentResult result) {
        this.result = result;
    }
}
