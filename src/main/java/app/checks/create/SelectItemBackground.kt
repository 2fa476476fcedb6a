/*
 * Supplies the drawable id that CreateCheckView lazily loads as each service row's background.
 */
package app.checks.create

import ru.selnotix.sol.R

internal object SelectItemBackground : () -> Int {
  override fun invoke(): Int = R.drawable.bg_select_item
}
