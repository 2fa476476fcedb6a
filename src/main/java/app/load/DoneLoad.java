/*
 * Single shared instance of the data-less LoadMessageType case.
 */
package app.load;

public final class DoneLoad extends LoadMessageType {
    public static final DoneLoad INSTANCE = new DoneLoad();
}
