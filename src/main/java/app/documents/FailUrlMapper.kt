/*
 * Turns a FailUrlEffect into a FailUrlAction with the same URL, and every other effect into null.
 * Because the when lists each effect with no else, a new effect type must be added here.
 */
package app.documents

import kotlin.Function3 as MaterializerFunction

class FailUrlMapper : MaterializerFunction<DocAction, DocEffect, DocState, FailUrlAction?> {
    override fun invoke(action: DocAction, effect: DocEffect, state: DocState): FailUrlAction? = when (effect) {
        is FailUrlEffect -> FailUrlAction(effect.failUrl)
        is CloseEffect, is DocTypeEffect, is ErrorEffect, is PermissionDeniedEffect, is LoadTypeEffect, is DownloadSuccessEffect, is OpenSettingsEffect, is RetryEffect, is LoadingStoppedEffect, is ShowDocsEffect -> null
    }
}
