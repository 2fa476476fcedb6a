package app.gardato.ui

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
), Function1<ActionsRibNews, Unit> {

    /**
     * Forwards each news item to the bound receiver's accept. The receiver must be a u8.e_2, or
     * the cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(news: ActionsRibNews) {
        (receiver as u8.e_2<ActionsRibNews>).accept(news)
    }
}
