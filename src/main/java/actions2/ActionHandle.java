/*
 * Action variant holding one FileSelectorSource, assigned once in the constructor.
 */
package actions2;

import app.results.FileSelectorSource;

public final class ActionHandle extends Action {
    public final FileSelectorSource source;

    public ActionHandle(FileSelectorSource source) {
        this.source = source;
    }
}
