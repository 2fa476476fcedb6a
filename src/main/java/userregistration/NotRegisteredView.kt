package userregistration

import app.news.NewsConsumer
import app.notregistered.NoneResult
import app.viewbinding.ViewBindingProperty
import binding.BindingViewGroupHolder
import ru.mirorio.dashboard.ribs.databinding.UserIsNotRegisteredBinding
import ru.selnotix.sol.R
import ui.host.ChatEventSource

/**
 * The "not registered" screen of the permissions root, where it rests between checks: the tax
 * service has not finished registering the app's rights; its button asks the root ([newsConsumer]) to check again.
 */
internal class NotRegisteredView(
    parentRibView: ChatEventSource,
    private val newsConsumer: NewsConsumer,
) : BindingViewGroupHolder() {

    override val viewBinding: UserIsNotRegisteredBinding by ViewBindingProperty(parentRibView, UserIsNotRegisteredBinding::class.java, 1)

    init {
        with(viewBinding) {
            subtitle.setText(R.string.user_is_not_registered_subtitle)
            button.setText(R.string.user_is_not_registered_button)
            button.setOnClickListener { newsConsumer.accept(NoneResult) }
        }
    }
}

/**
 * Makes the "not registered" screen's view (kind 2 of the first commit's shared view factories)
 * inside its parent's view; its news go to [builder]'s consumer.
 */
internal class NotRegisteredViewFactory(
    private val builder: UserNotRegisteredRibBuilder,
    private val kind: Int,
) : ui.host.RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource {
        require(kind == 2) { "No not-registered view of kind $kind" }
        return NotRegisteredView(parent, builder.newsConsumer)
    }
}
