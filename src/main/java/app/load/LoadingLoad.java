/*
 * Single shared instance of a further data-less LoadMessageType case.
 */
package app.load;

public final class LoadingLoad extends LoadMessageType {
    public static final LoadingLoad INSTANCE = new LoadingLoad();
}
