/*
 * Turns each effect into the result the screen receives, or into null when no result is needed.
 * The action and state arguments are never read.
 */
package app.documents

import kotlin.Function3 as MaterializerFunction

class EffectToResultMapper : MaterializerFunction<DocAction, DocEffect, DocState, DocResult?> {

    override fun invoke(action: DocAction, effect: DocEffect, state: DocState): DocResult? = when (effect) {
        is ErrorEffect -> ErrorState(effect.cause)
        is OpenSettingsEffect -> OpenSettingsResult
        is RetryEffect -> RetryResult
        is CloseEffect -> CloseResult
        is PermissionDeniedEffect -> PermissionDeniedResult
        is DownloadSuccessEffect -> DownloadSuccessResult()
        is ShowDocsEffect -> ShowDocsResult(effect.section)
        is LoadTypeEffect -> when (effect.type) {
            // Only the calling load type produces a result. The other load types give null and act
            // only through StateReducer.
            LoadType.DownloadTypeCalling -> DownloadCallingResult
            else -> null
        }
        is DocTypeEffect, is FailUrlEffect, is LoadingStoppedEffect -> null
    }
}
