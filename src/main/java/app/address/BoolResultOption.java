package app.address;

/**
 * Status case wrapping one boolean value set when it is built.
 */
public final class BoolResultOption extends Status {
    public final boolean flag;

    public BoolResultOption(boolean flagDebug) {
        super();
        this.flag = flagDebug;
    }
}
