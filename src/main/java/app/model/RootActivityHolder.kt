package app.model

import android.app.Activity
import k2.ActivityProvider
import ru.mirorio.app.RootActivity
import ui.resolver.Resolver

/**
 * Activity holder that provides access to [RootActivity].
 */
class RootActivityHolder(activity: RootActivity) : ActivityProvider, Resolver {

  /**
   * Exposed as a plain [Activity], so [ActivityProvider] users need not depend on [RootActivity].
   */
  val activity: Activity = activity

}
