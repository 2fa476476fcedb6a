/*
 * Wraps a value in a BankEffect. Kind 0 treats it as account details and any other kind treats it
 * as a Disposable. The companion holds one shared instance of each kind.
 */
package app.onboarding.bank

import banking.BankAccountDetails
import io.reactivex.disposables.Disposable

class EffectFactory(private val kind: Int) : (Any) -> BankEffect {

    override fun invoke(value: Any): BankEffect {
        return when (kind) {
            // A value of the wrong type fails here with ClassCastException.
            0 -> BankAccountEffect(value as BankAccountDetails)
            else -> DisposableEffect(value as Disposable)
        }
    }

    companion object {
        @JvmField
        val accountFactory = EffectFactory(0)

        @JvmField
        val disposableFactory = EffectFactory(1)
    }
}
