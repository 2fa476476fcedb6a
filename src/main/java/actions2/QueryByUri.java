/*
 * Query variant carrying one Android Uri, set once at construction.
 */
package actions2;

import android.net.Uri;

public final class QueryByUri extends Query {
    public final Uri uri;

    public QueryByUri(Uri uri) {
        this.uri = uri;
    }
}
