package app.amount

/**
 * Actions of the service line editor (name and amount of one service in a receipt); each wish is
 * its own action (IdentityAction). EffectFactory turns each into effects.
 */
sealed class Action

/**
 * Saves the line as it stands (id, name, amount).
 */
object SaveAction : Action()

/**
 * Loads the line being edited into the screen.
 */
object LoadItemAction : Action()

/**
 * The amount typed in; null (an empty field) counts as zero.
 */
class SetAmountAction(val amount: java.math.BigDecimal?) : Action()
