/*
 * Turns typed text into an event: index 0 yields InnInput, and any other index yields NameInput.
 */
package app.checks.create

public class CommandFactory(
  private val i: Int
) : (String) -> CheckUiEvent {
  override fun invoke(p1: String): CheckUiEvent = when (i) {
    0 -> InnInput(p1)
    else -> NameInput(p1)
  }

  public companion object {
    public val INN: CommandFactory = CommandFactory(0)

    public val NAME: CommandFactory = CommandFactory(1)
  }
}
