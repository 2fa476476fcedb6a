/*
 * Waiting screen view that fills the animation, title and subtitle from the payload once in init
 * and shows an optional button. The button and the spacer before it are mutually exclusive: a
 * button with a non-NONE type is shown and the spacer hidden, otherwise the reverse. Pressing the
 * button forwards ButtonPressed with its type to newsConsumer.
 */
package app.waiting

import androidx.core.view.isVisible
import binding.BindingViewGroupHolder
import app.news.NewsConsumer
import ui.host.ChatEventSource
import io.reactivex.disposables.Disposable as ScreenPresenter // the recheck timer's subscription
import app.view.ButtonPressed
import app.view.ButtonType
import app.view.Payload
import app.viewbinding.ViewBindingProperty
import ru.mirorio.onboarding.ribs.databinding.WaitingScreenBinding

/** Вью ожидания. */
class WaitingScreenRib(
  parentRibView: ChatEventSource,
  val payload: Payload,
  val newsConsumer: NewsConsumer
) :
  BindingViewGroupHolder(), WaitingScreenView {

  var presenter: ScreenPresenter? = null

  override val viewBinding: WaitingScreenBinding by ViewBindingProperty(parentRibView, WaitingScreenBinding::class.java, 1)

  init {
    with(viewBinding) {
      animationView.setAnimation(payload.animationResId)
      waitingScreenTitle.setText(payload.title)
      subtitle.setText(payload.subtitle)
      val button = payload.button
      // Example: a null button or type NONE gives hasButton false, so the spacer shows and the
      // button is hidden.
      val hasButton = button?.buttonType != null
        && button.buttonType != ButtonType.NONE
      spaceBetweenSubtitleAndButton2.isVisible = !hasButton
      waitingScreenButton.isVisible = button?.buttonType != null && (
        button.buttonType != ButtonType.NONE)
      // The text is set even for a NONE button, which then stays hidden.
      if (button != null) {
        waitingScreenButton.setText(button.buttonText)
      }
      // With a null button the click does nothing.
      waitingScreenButton.setOnClickListener { button?.let { newsConsumer.accept(ButtonPressed(it.buttonType)) } }
    }
  }
}
