package app.news

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.viewbinding.ViewBindingProperty
import binding.BindingGetterHolder as BindingViewGroupHolder
import news.NewsNext
import news.NewsRefusal
import registration.ClarificationType
import ru.mirorio.onboarding.ribs.databinding.RefusalByFnsBinding
import ru.selnotix.sol.R
import ui.host.ChatEventSource

/**
 * The tax service's refusal screen: the refusal's comments (or the clarification's reason), when
 * the service lets the user try again, and the one button the service names. Retry goes on past
 * the refusal ([NewsNext]: the onboarding loads the profile again); Support asks for the support
 * chat ([NewsRefusal]); without a button type there is no button.
 */
class RefusalByFnsView(
    parentRibView: ChatEventSource,
    routing: NewsRouting,
    newsConsumer: NewsConsumer,
) : BindingViewGroupHolder() {

    private val viewBinding: RefusalByFnsBinding by ViewBindingProperty(parentRibView, RefusalByFnsBinding::class.java, 1)

    override fun getBinding(): ViewBinding = viewBinding

    init {
        val refusal = routing.destination
        val clarification = routing.params
        with(viewBinding) {
            message.text = refusal?.comments?.joinToString("\n") ?: clarification?.reason.orEmpty()
            val retryComment = refusal?.retryDelayedUntilComment ?: clarification?.retryDelayedUntilComment
            messageHint.isVisible = !retryComment.isNullOrEmpty()
            messageHint.text = retryComment.orEmpty()
            val news = when (refusal?.buttonType ?: clarification?.buttonType) {
                ClarificationType.Retry -> NewsNext
                ClarificationType.Support -> NewsRefusal
                else -> null
            }
            button.isVisible = news != null
            buttonHint.isVisible = news != null
            button.setText(if (news == NewsNext) R.string.refusal_by_fns_button_retry else R.string.refusal_by_fns_button_support)
            button.setOnClickListener { news?.let(newsConsumer::accept) }
        }
    }
}
