/*
 * Command variant holding one IntentResult, assigned once when constructed.
 */
package actions2;

import app.results.IntentResult;

public final class CommandSave extends Command {
    public final IntentResult result;

    public CommandSave(IntentResult result) {
        this.result = result;
    }
}
