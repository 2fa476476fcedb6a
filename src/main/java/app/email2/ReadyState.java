/*
 * Single shared instance of a further State2 case without fields.
 */
package app.email2;

public final class ReadyState extends State2 {
    public static final ReadyState INSTANCE = new ReadyState();
}
