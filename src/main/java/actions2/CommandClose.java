/*
 * Command variant with no data, shared through one static INSTANCE.
 */
package actions2;

public final class CommandClose extends Command {
    public static final CommandClose INSTANCE = new CommandClose();
}
