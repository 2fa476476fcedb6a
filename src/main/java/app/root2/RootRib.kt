/*
 * Root node named RootRib with no parent. It reports pending work while its interactor or the base
 * node has any.
 */
package app.root2

import app.model.ChildNode
import app.download.BuildParams
import app.plugin.Plugin

public class RootRib(
  buildParams: BuildParams,
  plugins: List<Plugin>,
  public val interactor: RootInteractor,
) : ChildNode(
  buildParams,
  null,
  plugins,
  "RootRib",
  false,
) {

  override fun hasPendingWork(): Boolean =
      (interactor.hasPendingWork() || super.hasPendingWork())
}
