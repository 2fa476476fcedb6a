package taxes

/**
 * The taxes root's feature state as its node saves it: read from [rib]'s feature each time the
 * node saves its state ([kind] is the first commit's shared provider's number, 25).
 */
class TaxesStateProvider(
    private val rib: TaxesRib,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = rib.feature.state
}
