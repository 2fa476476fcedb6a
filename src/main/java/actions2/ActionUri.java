/*
 * Action variant carrying one Android Uri, fixed when the object is built.
 */
package actions2;

import android.net.Uri;

public final class ActionUri extends Action {
    public final Uri uri;

    public ActionUri(Uri uri) {
        this.uri = uri;
    }
}
