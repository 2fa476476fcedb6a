/*
 * Command variant wrapping one IntentResult in a final field set by the constructor.
 */
package actions2;

import app.results.IntentResult;

public final class CommandPayload extends Command {
    public final IntentResult result;

    public CommandPayload(IntentResult result) {
        this.result = result;
    }
}
