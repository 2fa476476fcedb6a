/*
 * LoadMessageType case carrying one boolean, fixed once in the constructor.
 */
package app.load;

public final class BoolLoad extends LoadMessageType {
    public final boolean flag;

    public BoolLoad(boolean flagDebug) {
        super();
        this.flag = flagDebug;
    }
}
