/*
 * Query variant holding one FileSelectorSource, assigned once in the constructor and unchanged.
 */
package actions2;

import app.results.FileSelectorSource;

public final class QueryByToken extends Query {
    public final FileSelectorSource source;

    public QueryByToken(FileSelectorSource source) {
        this.source = source;
    }
}
