/*
 * CancelCheckWish case with no fields and no shared instance.
 */
package app.cancelcheck;

public final class NoneResult extends CancelCheckWish {}
