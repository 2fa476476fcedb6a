/*
 * Action carrying a failure cause; ActionProcessor turns it into ShowErrorEffect.
 */
package screen.state

internal class ErrorAction(val cause: Throwable) : TaxAccessEffect()
