/*
 * Action variant carrying one FileSelectorSource in a final field set at construction.
 */
package actions2;

import app.results.FileSelectorSource;

public final class ActionTarget extends Action {
    public final FileSelectorSource source;

    public ActionTarget(FileSelectorSource source) {
        this.source = source;
    }
}
