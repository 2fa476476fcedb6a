package actions2

/**
 * The file selector's news publisher: what its node does for each effect of the actor. A granted
 * source opens its picker (camera [QueryLatest], files [QueryAll], gallery [QueryCurrent]); a
 * refused permission explains itself ([QueryByHandle]); the pickers' results go back to the image
 * controller ([QueryWithPayload], [QueryByPayload], [QueryById], [QueryByUri]); the picked files or
 * the failure go to the screen that opened the selector, with the source in the state. [kind] is
 * the number the node builds it with (0).
 */
class FileSelectorNewsPublisher(@Suppress("UNUSED_PARAMETER") kind: Int) : (Command, Any?, State) -> Query? {

    override fun invoke(action: Command, effect: Any?, state: State): Query? = when (effect) {
        is app.results.FileSelectorSource -> QueryByToken(effect)
        is CameraAction -> QueryLatest.INSTANCE
        is AddFileAction -> QueryAll.INSTANCE
        is ActionIdle -> QueryCurrent.INSTANCE
        is ActionReset -> QueryByHandle(state.sourceOfSelectedFile)
        is SourceSelectedEvent -> SourceSelected(effect.source)
        is ActionSubmit -> QueryWithPayload(effect.result)
        is ActionPayload -> QueryByPayload(effect.result)
        is ActionBody -> QueryById(effect.result)
        is ActionUri -> QueryByUri(effect.uri)
        is FilesSelectedEvent -> SourcedFiles(state.sourceOfSelectedFile, effect.files)
        is ErrorEvent -> SourceFailed(state.sourceOfSelectedFile, effect.throwable)
        else -> null
    }
}
