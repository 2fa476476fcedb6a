package app.markdown;

import java.util.HashMap;

public final class FlagStore {
    public final HashMap<Object, Boolean> flags = new HashMap<>();

    // Keys without an entry count as not flagged.
    public final boolean isFlagged(Object id) {
        Boolean value = flags.get(id);
        // The null check keeps a missing key from unboxing to an exception; stored false and
        // absent read alike.
        return value != null && value;
    }
}
