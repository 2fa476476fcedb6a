package app.model

import android.app.Activity
import k2.ActivityProvider
import ru.mirorio.app.RootActivity

/**
 * Activity holder that provides access to [RootActivity].
 */
class RootActivityHolder(activity: RootActivity) : ActivityProvider {

  /**
   * Exposed as a plain [Activity], so [ActivityProvider] users need not depend on [RootActivity].
   */
  val activity: Activity = activity

}
