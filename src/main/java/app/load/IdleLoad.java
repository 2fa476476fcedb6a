/*
 * Single shared instance of another LoadMessageType case with no fields.
 */
package app.load;

public final class IdleLoad extends LoadMessageType {
    public static final IdleLoad INSTANCE = new IdleLoad();
}
