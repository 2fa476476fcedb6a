/*
 * Command variant carrying one IntentResult, set once at construction.
 */
package actions2;

import app.results.IntentResult;

public final class CommandBody extends Command {
    public final IntentResult result;

    public CommandBody(IntentResult result) {
        this.result = result;
    }
}
