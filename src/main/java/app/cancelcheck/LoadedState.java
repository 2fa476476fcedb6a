/*
 * Single shared instance of the data-less CancelCheckEffect case.
 */
package app.cancelcheck;

public final class LoadedState extends CancelCheckEffect {
    public static final LoadedState INSTANCE = new LoadedState();
}
