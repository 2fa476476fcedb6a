package app.onboarding

import app.payload.RibBuilder
import javax.inject.Provider

/**
 * The onboarding's file selector builder provider, picked by [kind] (3: the document photo
 * upload's file selector), over [childRibs] with its news to [newsConsumer]; each get builds a new
 * builder.
 */
class FileSelectorRibBuilderProvider(
    private val kind: Int,
    private val childRibs: Any?,
    private val newsConsumer: Any?,
) : Provider<RibBuilder> {

    override fun get(): RibBuilder = when (kind) {
        3 -> leftOut("app.core.FileSelectorRibBuilder")
        else -> throw IllegalArgumentException("No file selector builder number $kind")
    }

    /** A builder that is not in the build yet: its screen fails, naming it. */
    private fun leftOut(builder: String): Nothing =
        throw IllegalStateException("$builder is not in the build yet")
}
