// Stand-in for RxJava 2's ActionDisposable (package-private there) under the shrunk name da.ActionDisposable:
// a disposable that runs its task once, when first disposed. Hands on to Disposables.fromRunnable.
package da

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class ActionDisposable(task: Runnable) : Disposable by Disposables.fromRunnable(task)
