package app.address;

/**
 * Option case carrying one boolean, fixed once in the constructor.
 */
public final class BoolFlagOption extends Option {
    public final boolean flag;

    public BoolFlagOption(boolean flagDebug) {
        super();
        this.flag = flagDebug;
    }
}
