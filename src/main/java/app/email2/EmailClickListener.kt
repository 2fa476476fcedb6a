package app.email2

import android.view.View

/**
 * Each button gets its own instance. Any code other than 0 or 1, such as the 2 used for chat,
 * emits [EmptyState].
 */
class EmailClickListener(
  private val rib: EmailRib,
  private val action: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    // 0: next button, 1: "e-mail does not exist" button, otherwise: chat button
    when (action) {
      0 -> {
        rib.ribView.accept(ReadyState.INSTANCE)
      }
      1 -> {
        rib.ribView.accept(LoadingState.INSTANCE)
      }
      else -> {
        rib.ribView.accept(EmptyState.INSTANCE)
      }
    }
  }

}
