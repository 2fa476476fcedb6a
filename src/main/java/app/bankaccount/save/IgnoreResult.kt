/*
 * Ignores its argument and always returns DismissedEffect.
 */
package app.bankaccount.save

object IgnoreResult : (ba.c_2) -> SaveEffect {
    override fun invoke(ignored: ba.c_2): SaveEffect = DismissedEffect
}
