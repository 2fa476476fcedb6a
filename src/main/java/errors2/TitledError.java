package errors2;

import androidx.annotation.Nullable;

/**
 * An error that carries a title for the message shown to the user, beside its message; the title
 * may be absent.
 */
public interface TitledError {
    @Nullable
    String getTitle();
}
