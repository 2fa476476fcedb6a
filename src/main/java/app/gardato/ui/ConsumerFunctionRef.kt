package app.gardato.ui

import app.relay.ActionsRibNews

class ConsumerFunctionRef(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(
    arity,
    boundReceiver,
    owner,
    name,
    signature,
    flags
), Function1<ActionsRibNews, Any?> {

    /**
     * Forwards each news item to the bound receiver's accept. The receiver must be an ActionsRibNews, or
     * the cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(news: ActionsRibNews) {
        (receiver as ActionsRibNews).accept(news)
    }
}
