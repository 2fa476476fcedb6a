/*
 * Single shared instance of the CancelCheckWish case that carries no data.
 */
package app.cancelcheck;

public final class EmptyResult extends CancelCheckWish {
    public static final EmptyResult INSTANCE = new EmptyResult();
}
