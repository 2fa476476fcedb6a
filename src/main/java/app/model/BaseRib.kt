package app.model

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import app.model.BaseNode
import k1.RibAware
import app.download.BuildParams

/**
 * Base node that disposes the collected subscriptions on detach.
 *
 * @param buildParams [BuildParams] container for dependency.
 *
 */
abstract class BaseRib(buildParams: BuildParams) : BaseNode(
    buildParams,
    ribAware = RibAware()
) {

  private val disposables = DisposableBag()

  override fun onDetach() {
    // All subscriptions added through [disposeOnDetach] are released here.
    disposables.clear()
  }

  /**
   * Ties a subscription to this node's lifetime.
   */
  fun Disposable.disposeOnDetach() {
    disposables.add(this)
  }

}
