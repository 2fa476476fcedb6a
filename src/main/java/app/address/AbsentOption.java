/*
 * Single shared instance of the MessageType case that carries no data.
 */
package app.address;

public final class AbsentOption extends MessageType {
    public static final AbsentOption INSTANCE = new AbsentOption();
}
