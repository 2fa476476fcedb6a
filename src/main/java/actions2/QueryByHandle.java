/*
 * Query variant carrying one FileSelectorSource in a final field set at construction.
 */
package actions2;

import app.results.FileSelectorSource;

public final class QueryByHandle extends Query {
    public final FileSelectorSource source;

    public QueryByHandle(FileSelectorSource source) {
        this.source = source;
    }
}
