/*
 * Effect carrying the submitted BIC and account number, plus the disposable for the validation
 * request.
 */
package app.state5

import app.state5.SealedBase as InternalEffect
import io.reactivex.disposables.Disposable

class ValidationStartedEffect(
    val bankBic: String,
    val accountNumber: String,
    val disposable: Disposable,
) : InternalEffect()
