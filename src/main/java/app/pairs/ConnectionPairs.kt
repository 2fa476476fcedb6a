package app.pairs

/**
 * Builds the source-to-consumer pairs that nodes bind (a feature to its view: the feature's state
 * stream to the view's view-model consumer).
 */
object ConnectionPairs {

    /** The pair as a binding takes it: its first is the source, its second the consumer. */
    @JvmStatic
    fun of(pair: Pair<*, *>): Pair<*, *> = pair
}
