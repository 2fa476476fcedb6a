/*
 * Stateless Command variant, exposed as one shared static INSTANCE.
 */
package actions2;

public final class CommandDismiss extends Command {
    public static final CommandDismiss INSTANCE = new CommandDismiss();
}
