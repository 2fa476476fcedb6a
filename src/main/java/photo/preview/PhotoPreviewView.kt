package photo.preview

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import ui.host.ChatEventSource

/**
 * The photo preview screen's view: it renders a [PhotoPreviewScreenViewModel] (accept) and emits the
 * person's [PhotoPreviewEvent]s.
 */
interface PhotoPreviewView :
    ChatEventSource,
    Consumer<PhotoPreviewScreenViewModel>,
    ObservableSource<PhotoPreviewEvent>
