package app.core

/**
 * The file selector feature's state as its node saves it: read from [rib]'s feature each time the
 * node saves its state ([kind] is the first commit's shared provider's number, 1).
 */
class FileSelectorStateProvider(
    private val rib: NewsFileSelectorRib,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = rib.feature.state
}
