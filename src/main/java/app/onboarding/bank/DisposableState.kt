/*
 * BankRequisitesReducer's state for a DisposableEffect, holding the same Disposable.
 */
package app.onboarding.bank

import io.reactivex.disposables.Disposable

class DisposableState(val disposable: Disposable) : BankState()
