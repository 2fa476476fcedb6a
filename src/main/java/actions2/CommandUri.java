/*
 * Command variant carrying one Android Uri, fixed when the object is built.
 */
package actions2;

import android.net.Uri;

public final class CommandUri extends Command {
    public final Uri uri;

    public CommandUri(Uri uri) {
        this.uri = uri;
    }
}
