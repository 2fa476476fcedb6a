/*
 * Effect carrying a Disposable, which StateReducer keeps inside Loading.
 */
package screen.state

import io.reactivex.disposables.Disposable

internal class RegisterDisposableEffect(val disposable: Disposable) : AllPermissionsConfiguration()
