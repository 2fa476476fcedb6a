/*
 * Single shared instance of a State2 case that carries no data.
 */
package app.email2;

public final class LoadingState extends State2 {
    public static final LoadingState INSTANCE = new LoadingState();
}
