/*
 * Turns effects into one-off news for the screen to react to. A loaded list produces no news,
 * because it only updates the state.
 */
package docs.flow

import kotlin.Function3 as MaterializerFunction

class DocsNewsPublisher : MaterializerFunction<DocsAction, DocsEffect, DocsState, DocsNews?> {

    override fun invoke(action: DocsAction, effect: DocsEffect, state: DocsState): DocsNews? {
        // Null comes only from DocsLoadedEffect. Every other effect maps to news with the same
        // payload.
        return when (effect) {
            is OpenUrlEffect -> OpenUrlNews(effect.docUrl)

            is ShowDocTypeEffect -> ShowDocTypeNews(effect.docType)

            is CloseDocsEffect -> CloseDocsNews()

            is DocsLoadedEffect -> null
        }
    }
}
