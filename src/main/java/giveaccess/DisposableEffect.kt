/*
 * Carries an RxJava Disposable as a give-access effect.
 */
package giveaccess

import io.reactivex.disposables.Disposable

class DisposableEffect(
    val disposable: Disposable
) : GiveAccessEffect()
