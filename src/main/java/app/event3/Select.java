package app.event3;

import app.user.FnsRegistrationClarificationInfo;
import app.user.RefusedInfo;

public final class Select extends ViewEffect {

    public final RefusedInfo source;

    public final FnsRegistrationClarificationInfo filter;

    /**
     * Bit 1 of {@code defaults} leaves {@code source} null, bit 2 leaves {@code filter} null.
     */
    public Select(RefusedInfo source, FnsRegistrationClarificationInfo filter, int defaults) {
        super();
        // A set bit discards the passed value even when non-null: defaults 2 keeps source and
        // drops filter, defaults 3 drops both.
        this.source = (defaults & 1) != 0 ? null : source;
        this.filter = (defaults & 2) != 0 ? null : filter;
    }
}
