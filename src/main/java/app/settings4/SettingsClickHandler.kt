/*
 * Click callback that emits PrimaryActionClicked for index 0 and SecondaryActionClicked for any
 * other index.
 */
package app.settings4

class SettingsClickHandler(val r: SettingsRib, val index: Int) : () -> Unit {

  override fun invoke() {
    when (index) {
      0 -> r.events.accept(PrimaryActionClicked)
      else -> r.events.accept(SecondaryActionClicked)
    }
  }
}
