package documents.signing

/**
 * The acts list feature's news: the acts loaded, a document opened or selected for signing, the
 * signing strategy reset, or a failure.
 */
sealed class AnimatedVisibilityBody
