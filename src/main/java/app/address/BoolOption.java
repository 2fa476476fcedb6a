package app.address;

/**
 * MessageType case holding a single boolean that cannot be reassigned.
 */
public final class BoolOption extends MessageType {
    public final boolean flag;

    public BoolOption(boolean flagDebug) {
        super();
        this.flag = flagDebug;
    }
}
