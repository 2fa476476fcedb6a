/*
 * Command pairing a RefusedInfo source with a FnsRegistrationClarificationInfo filter. Unlike
 * Select, it takes no bit mask, and it stores both exactly as passed.
 */
package app.event3;

import app.user.FnsRegistrationClarificationInfo;
import app.user.RefusedInfo;

public final class Submit extends Command {

    public final RefusedInfo source;

    public final FnsRegistrationClarificationInfo filter;

    public Submit(RefusedInfo source, FnsRegistrationClarificationInfo filter) {
        this.source = source;
        this.filter = filter;
    }
}
