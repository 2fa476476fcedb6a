/*
 * Data-free Command variant, reused through the single static INSTANCE.
 */
package actions2;

public final class CommandRefresh extends Command {
    public static final CommandRefresh INSTANCE = new CommandRefresh();
}
